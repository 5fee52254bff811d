/*
 * Drives the app through Robolectric: each test builds an activity through its lifecycle, clicks
 * views as a user would, and checks which activity started, which drawable, word and clip show,
 * and what state the media player ends in. A hook that runs before each test records every created
 * player and gives each clip a one-second length. Ad events are counted from log lines under the
 * tag "Ads". Letter screens are checked by resource name, so index i must match the drawable, the
 * first letter of the word and the raw clip of the same letter.
 */
package com.norrera.abcdforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The jobs of ../shared/JOBS.md, each run as a user runs it, then the rules the letter screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Both letter screens must pass the same checks for sound, ads, leaving and the index rules,
     * so those tests loop over this pair.
     */
    private static final Class<?>[] LETTER_SCREENS = {alphabet.class, smallalphabet.class};
    /** The last clip a screen created. */
    private MediaPlayer player;

    @Before
    public void giveTheHostItsClips() {
        // Every clip reports a length of 1000 ms and no preparation delay, so a started clip plays
        // out after one second of looper time, which test 7 relies on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The hook overwrites this on each creation, so after a tap it holds the newest clip, and
        // assertSame shows whether a tap created one at all.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
    }

    // 1. Launch
    @Test
    public void launchOpensTheMenuAfterFiveSecondsAndFinishes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity is found from the launch intent instead of by class name, so the test
        // follows whichever activity the launcher opens.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).create();
        // The time is read right after create, so the five-second deadline is measured from the
        // moment the splash was created.
        long opened = SystemClock.uptimeMillis();
        Activity splash = controller.get();
        View image = splash.findViewById(R.id.fadeimg);
        // Drawing the screen plays its animation out, and the clock with it, so look before that.
        assertTrue(image.getAnimation() instanceof TranslateAnimation);
        controller.start().postCreate(null).resume().visible();

        // This idles to 1 ms before the five-second mark. For example, if 20 ms have passed since
        // opened, it idles 4979 ms, and nothing may have started yet.
        ShadowLooper.idleMainLooper(opened + 4999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Idling on would play the stop animation out too: run just the task due at 5 s.
        assertEquals(opened + 5000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        // This single task must switch to the fade-out animation, start the menu and finish the
        // splash.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(image.getAnimation() instanceof AlphaAnimation);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // 2. Main menu
    @Test
    public void mainMenuButtonsOpenTheirLetterScreens() {
        // setup runs create, start, postCreate, resume and visible in order.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.capitalbutton).performClick();
        assertEquals(alphabet.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.smallbutton).performClick();
        assertEquals(smallalphabet.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    // 3. Capital letters
    @Test
    public void capitalLettersOpenOnAppleAndStepRight() {
        ActivityController<alphabet> controller = Robolectric.buildActivity(alphabet.class).create();
        // Only create has run at this point, so the entry animation is checked before drawing
        // plays it out.
        assertNotNull(picture(controller.get()).getAnimation());
        Activity screen = controller.start().postCreate(null).resume().visible().get();
        assertEquals(R.drawable.a, resource(picture(screen).getDrawable()));
        assertEquals("Apple", word(screen));
        // player is the last clip created, so this checks that opening the screen created and
        // started the clip for A.
        assertEquals(R.raw.a, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());

        screen.findViewById(R.id.rightimg).performClick();
        assertEquals(R.drawable.b, resource(picture(screen).getDrawable()));
        assertEquals("Boll", word(screen));
        assertEquals(R.raw.b, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertNotNull(picture(screen).getAnimation());
    }

    // 4. Small letters
    @Test
    public void smallLettersOpenOnTheirOwnPictures() {
        // The small-letter screen uses drawables prefixed with "a" (aa, ab, …) but shares its
        // words and clips with the capital screen.
        Activity screen = open(smallalphabet.class);
        assertEquals(R.drawable.aa, resource(picture(screen).getDrawable()));
        screen.findViewById(R.id.rightimg).performClick();
        assertEquals(R.drawable.ab, resource(picture(screen).getDrawable()));
    }

    // 5. Sound button
    @Test
    public void soundButtonMutesAndUnmutes() {
        for (Class<?> screenClass : LETTER_SCREENS) {
            Activity screen = open(screenClass);
            View volume = screen.findViewById(R.id.volumenew);
            // The opening clip is kept so the test can show that a tap while muted creates no new
            // clip.
            MediaPlayer opening = player;
            assertEquals(R.drawable.volume, resource(volume.getBackground()));

            volume.performClick();
            assertEquals(R.drawable.mute, resource(volume.getBackground()));
            assertFalse(opening.isPlaying());
            screen.findViewById(R.id.rightimg).performClick();
            assertSame(opening, player);
            assertFalse(player.isPlaying());

            volume.performClick();
            assertEquals(R.drawable.volume, resource(volume.getBackground()));
            // After unmuting, this tap moves from B to C, so clip c must be created and playing.
            screen.findViewById(R.id.rightimg).performClick();
            assertEquals(R.raw.c, shadowOf(player).getSourceResId());
            assertTrue(player.isPlaying());
        }
    }

    // 6. Ads
    @Test
    public void bannerLoadsOnOpeningAndEverySeventhTapShowsAnInterstitial() {
        for (Class<?> screenClass : LETTER_SCREENS) {
            ShadowLog.reset();
            Activity screen = open(screenClass);
            // Opening the screen loads the banner once.
            assertEquals(1, adLines("banner"));
            // Six taps show nothing, the seventh shows one interstitial, and seven more show a
            // second one, so ads appear on taps 7, 14 and so on.
            tap(screen, R.id.rightimg, 6);
            assertEquals(0, adLines("shown"));
            tap(screen, R.id.rightimg, 1);
            assertEquals(1, adLines("shown"));
            tap(screen, R.id.rightimg, 7);
            assertEquals(2, adLines("shown"));
        }
    }

    // 7. Leaving a letter screen
    @Test
    public void pausingStopsTheClipAndBackReleasesItAndCloses() {
        for (Class<?> screenClass : LETTER_SCREENS) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screenClass.asSubclass(Activity.class)).setup();
            MediaPlayer opening = player;
            // Pausing must stop the clip, not just pause it.
            controller.pause();
            assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(opening).getState());

            controller.resume();
            controller.get().findViewById(R.id.rightimg).performClick();
            MediaPlayer playing = player;
            assertTrue(playing.isPlaying());
            controller.get().onBackPressed();
            // END is the state after release, so Back must release the playing clip as well as
            // finish the screen.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
            assertTrue(controller.get().isFinishing());

            // A clip that has played out is freed too, once Back has closed the screen.
            controller = Robolectric.buildActivity(screenClass.asSubclass(Activity.class)).setup();
            MediaPlayer finished = player;
            // One second is enough for the 1000 ms clip to play to its end.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(finished.isPlaying());
            controller.get().onBackPressed();
            // The rest of the lifecycle is run, so a release in pause, stop or destroy all counts.
            controller.pause().stop().destroy();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
        }
    }

    // Rules: nothing moves past A or Z, yet those taps count toward the ad.
    @Test
    public void tapsAtAAndZChangeNothingButCountTowardTheAd() {
        for (Class<?> screenClass : LETTER_SCREENS) {
            ShadowLog.reset();
            Activity screen = open(screenClass);
            MediaPlayer atA = player;
            // At A the left arrow changes nothing and creates no clip, but the seven taps still
            // bring up one ad.
            tap(screen, R.id.leftimg, 7);
            assertShows(screen, 0);
            assertSame(atA, player);
            assertEquals(1, adLines("shown"));

            // Twenty-five right taps go from A (index 0) to Z (index 25), and three more change
            // nothing. The taps add up to 7 + 25 + 3 = 35, and 35 / 7 gives 5 ads shown.
            tap(screen, R.id.rightimg, 25);
            MediaPlayer atZ = player;
            tap(screen, R.id.rightimg, 3);
            assertShows(screen, 25);
            assertSame(atZ, player);
            assertEquals(5, adLines("shown"));
        }
    }

    // Rules: picture, word and clip stay on one index, A to Z and back.
    @Test
    public void pictureWordAndClipKeepOneIndexAcrossTheAlphabet() {
        for (Class<?> screenClass : LETTER_SCREENS) {
            Activity screen = open(screenClass);
            // Each index is checked before its tap, so this loop covers 0 to 24 and the next
            // covers 25 down to 1.
            for (int i = 0; i < 25; i++) {
                assertShows(screen, i);
                screen.findViewById(R.id.rightimg).performClick();
            }
            for (int i = 25; i > 0; i--) {
                assertShows(screen, i);
                screen.findViewById(R.id.leftimg).performClick();
            }
            assertShows(screen, 0);
        }
    }

    /**
     * Each screen opened this way is fully set up and resumed, and its opening clip is recorded in
     * player.
     */
    private Activity open(Class<?> screenClass) {
        return Robolectric.buildActivity(screenClass.asSubclass(Activity.class)).setup().get();
    }

    private static void tap(Activity screen, int arrow, int times) {
        for (int i = 0; i < times; i++) {
            screen.findViewById(arrow).performClick();
            // The interstitial load is posted to the main looper, so idling after each click lets
            // it finish before the next tap checks whether it is loaded.
            ShadowLooper.idleMainLooper();
        }
    }

    /** The letter at index, by resource name: picture a or aa, word starting with it, clip a. */
    private void assertShows(Activity screen, int index) {
        // Index 2 gives the letter c: picture c on the capital screen, ac on the small one, and
        // clip c.
        String letter = String.valueOf((char) ('a' + index));
        String picture = (screen instanceof smallalphabet ? "a" : "") + letter;
        String pkg = screen.getPackageName();
        // getIdentifier returns 0 for a missing name, so a missing picture fails this assertion
        // with the name as its message instead of throwing.
        assertEquals(picture, screen.getResources().getIdentifier(picture, "drawable", pkg),
                resource(picture(screen).getDrawable()));
        // Only the first letter of the word is compared, in lower case, so "Apple" matches index
        // 0.
        assertEquals(letter, word(screen).substring(0, 1).toLowerCase());
        assertEquals(letter, screen.getResources().getIdentifier(letter, "raw", pkg), shadowOf(player).getSourceResId());
    }

    private static ImageView picture(Activity screen) {
        return screen.findViewById(R.id.displayimg);
    }

    private static String word(Activity screen) {
        return ((TextView) screen.findViewById(R.id.displaytext)).getText().toString();
    }

    private static int resource(Drawable drawable) {
        // The shadow records the resource id the drawable was inflated from, so both images and
        // backgrounds can be compared by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static long adLines(String what) {
        // Counts log lines under "Ads" that contain the given text. For example, "shown" matches
        // each "interstitial shown: …" line.
        return ShadowLog.getLogsForTag("Ads").stream().filter(line -> line.msg.contains(what)).count();
    }
}
