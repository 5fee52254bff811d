/*
 * Runs an alphabet picture book: one screen shows a letter picture and its word and plays a sound
 * clip, and left and right arrows step an index pos through 26 entries. images, titles and the raw
 * clips chosen in playmusicmethod are matched by that index. Each arrow click also raises a
 * counter that decides when a full-screen ad is loaded, while a banner loads once in onCreate.
 * flagvol, toggled by the volume button, gates every clip start. The single MediaPlayer field is
 * released before each new clip and is stopped or freed by the lifecycle methods.
 */
package com.norrera.abcdforkids;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class alphabet extends AppCompatActivity {

    /**
     * Drawable for each letter. Index i here pairs with titles[i] and with case i in
     * playmusicmethod, so all three must keep the same order and the same length of 26.
     */
    public static final Integer[] images = { R.drawable.a,
            R.drawable.b, R.drawable.c,R.drawable.d,R.drawable.e,R.drawable.f,
            R.drawable.g,R.drawable.h, R.drawable.i,R.drawable.j, R.drawable.k,R.drawable.l,
            R.drawable.m, R.drawable.n,R.drawable.o,R.drawable.p, R.drawable.q,R.drawable.r,
            R.drawable.s, R.drawable.t, R.drawable.u, R.drawable.v,R.drawable.w,R.drawable.x,
            R.drawable.y, R.drawable.z};

    /**
     * Word shown with each picture, copied into textrarray in onCreate; the right arrow stops at
     * textrarray.size() - 1, so this array's length bounds navigation.
     */
    public static final String[] titles = {"Apple", "Boll", "Cat", "Doll",
            "Elephant", "Fish", "Giraffe", "Home", "Ice Cream","Joker","Kangaroo","Lion",
            "Monkey", "Nest", "Orange","Pig","Queen","Rocket","Sun","Turtle","umbrella",
            "Ven","Watermelon","X Ray","Yak","Zebra"};
     TextView disply ;
	/*Variables Declaration*/
	List<imgrowitem> rowItems;
    /**
     * Cycles 1, 2, 3, 4, 5 and back to 1 on arrow clicks; the left arrow advances it only when pos
     * moves, the right arrow on every click.
     */
    int newflag =1;
    /**
     * The one player for letter clips: replaced in onCreate and playmusicmethod, stopped by
     * onPause and the mute button, released in onBackPressed and onDestroy.
     */
    MediaPlayer mp;
    ImageView left,right,imge,volume;
    /**
     * 0 means sound on and 1 means muted; only the volume button changes it, and a clip is started
     * only while it is 0.
     */
    int flagvol=0;
    int lenghtnew;

    /**
     * Filled in step with textrarray, one entry per title; the arrow handlers parse the entry at
     * pos as a Uri and hand it to Picasso.
     */
    ArrayList<String> trarray;
    ArrayList<String> textrarray;
    /**
     * Index of the shown letter, 0 to 25; it starts at 0 by field default, matching the first word
     * and picture set in onCreate.
     */
    int pos;
    Bitmap finalbitmap1;
    public AdView adView;

    /**
     * Built on first use and then reused by the banner and every interstitial, because the built
     * request is cached in this static field.
     */
    private static AdRequest adRequest;
    public static AdRequest getAdRequest()
    {
        if (adRequest == null) {

            adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("")
                    .build();

        }
        return adRequest;
    }


    /**
     * Must run after setContentView, since it looks up the banner in the inflated layout; the view
     * is kept in adView so onDestroy can destroy it.
     */
    private void showAd()
    {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = getAdRequest();
        adView.loadAd(adRequest);

    }

    /**
     * Static, so it is shared by every instance of this screen; each call to getInterstitialAd
     * overwrites it.
     */
    private static InterstitialAd interstitial  ;
    /**
     * Builds a new interstitial on the application context and starts loading it, replacing
     * whatever the static field held; it is not ready to show until its listener hears onAdLoaded.
     */
    public InterstitialAd getInterstitialAd()
    {
        interstitial = null;
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = getAdRequest();
        interstitial.loadAd(adRequest);
        return interstitial ;
    }

    /**
     * The listener is attached after loading begins and shows the ad as soon as loading finishes,
     * so no further click is needed; any exception is printed and ignored.
     */
    public void loadAd()
    {
        try
        {
            interstitial = getInterstitialAd();

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded()
                {
                    displayInterstitial();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Called from onAdLoaded; getLoadedAd then returns the interstitial that loadAd just stored.
     */
    private void displayInterstitial()
    {
        try
        {
            // If Ads are loaded, show Interstitial else show nothing.
            if (getLoadedAd().isLoaded()) {
                getLoadedAd().show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Returns the stored interstitial, or, when none has been made yet, builds a fresh one that
     * has only started loading and so does not yet report isLoaded.
     */
    public InterstitialAd getLoadedAd()
    {
        if(interstitial == null)
        {
            return getInterstitialAd();
        }
        else
        {
            return interstitial;
        }

    }

    /**
     * Counts arrow clicks, left or right, whether or not pos changed; it is never reset.
     */
    int count=0;
    // Loads an interstitial on every seventh navigation click
    private void openAd() {
        try {
            Log.e("count", count + "");
            // count is raised before this call, so the first load happens on click 7 (7 % 7 == 0),
            // then on clicks 14, 21 and so on.
            if (count % 7 == 0) {
                Log.e("count", "called");
                loadAd();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            // The layout must be set before showAd and the findViewById calls, which all read
            // views from it.
            setContentView(R.layout.alphabet);
            showAd();

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.mipmap.ic_launcher);

            disply = findViewById(R.id.displaytext);
            left = findViewById(R.id.leftimg);
            right = findViewById(R.id.rightimg);
            imge = findViewById(R.id.displayimg);
            volume = findViewById(R.id.volumenew);
            volume.setBackgroundResource(R.drawable.volume);


            // Loads font.ttf from the app's assets for the word label.
            Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(),"font.ttf");
            disply.setTypeface(tf);

            rowItems = new ArrayList<imgrowitem>();
            trarray = new ArrayList<String>();
            textrarray = new ArrayList<String>();

            int i;
            // Builds the three per-letter lists in step, one entry per title. The word and picture
            // are reset to entry 0 on each pass, so the screen opens on the first letter. An error
            // on one entry is printed and the loop goes on to the next.
            for (i = 0; i < titles.length; i++)
            {
                try
                {
                    imgrowitem item = new imgrowitem(images[i], null);
                    rowItems.add(item);
                    String s1 = images[0].toString();
                    trarray.add(s1);
                    lenghtnew = trarray.size();
                    //showing the first title and image
                    disply.setText(titles[0]);
                    imge.setImageResource(images[0]);
                    String s2 = titles[i];
                    //for storing all the titles
                    textrarray.add(s2);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }


            // Plays the clip for letter 0 on open, matching pos 0; flagvol has not changed yet, so
            // this runs whenever onCreate gets this far.
            if (flagvol == 0)
            {
                int resid = R.raw.a;
                if (mp != null)
                {
                    mp.release();
                }
                mp = MediaPlayer.create(this,resid);
                mp.start();
            }

            volume.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try {
                        // Muting stops the clip that is playing; unmuting only flips the icon and
                        // the flag, so sound returns with the next clip that playmusicmethod
                        // starts.
                        if (flagvol == 0)
                        {
                            volume.setBackgroundResource(R.drawable.mute);
                            flagvol = 1;
                            if (mp != null && mp.isPlaying()) {
                                mp.stop();
                            }
                        } else if (flagvol == 1) {
                            volume.setBackgroundResource(R.drawable.volume);
                            flagvol = 0;
                        }
                    }
                    catch (IllegalStateException e)
                    {
                        e.printStackTrace();
                    }

                }
            });

            // Shakes the first picture once on open; playmusicmethod repeats the shake on every
            // later move.
            final Animation animationShake = AnimationUtils.loadAnimation(this, R.anim.shake);
            imge.startAnimation(animationShake);

            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        count++;
                        openAd();
                        // At pos 0 the click does nothing beyond counting toward an ad.
                        if (pos > 0) {
                            pos --;

                            String s1 = trarray.get(pos);
                            final Uri myUri = Uri.parse(s1);
                            Picasso.with(alphabet.this)
                                    .load(myUri)
                                    .into(imge);
                            imge.buildDrawingCache();
                            finalbitmap1 = imge.getDrawingCache();

                            // The picture shown becomes images[pos]; the view's drawing cache is
                            // then wrapped in a BitmapDrawable and set as its background.
                            imge.setImageResource(images[pos]);
                            imge.buildDrawingCache();
                            Bitmap bmap11 = imge.getDrawingCache();

                            BitmapDrawable ob = new BitmapDrawable(getResources(), bmap11);
                            imge.setBackgroundDrawable(ob);

                            // textrarray mirrors titles, so the word shown matches the picture at
                            // the same pos.
                            String s2 = textrarray.get(pos);
                            disply.setText(s2);

                            // Runs after pos has changed, so it picks the clip for the new letter.
                            playmusicmethod();
                            if (newflag == 1) {
                                newflag = 2;
                            } else if (newflag == 2) {
                                newflag = 3;
                            } else if (newflag == 3) {
                                newflag = 4;
                            } else if (newflag == 4) {
                                newflag = 5;
                            } else if (newflag == 5) {
                                newflag = 1;
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

            });

            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        count++;
                        openAd();

                        int length = textrarray.size();
                        // With 26 titles, length - 1 is 25: from pos 24 one click reaches 25, and
                        // further clicks leave pos there.
                        if (pos < length - 1)
                        {
                            pos++;
                            String s1 = trarray.get(pos);
                            final Uri myUri = Uri.parse(s1);
                            Picasso.with(alphabet.this)
                                    .load(myUri)
                                    .into(imge);
                            imge.buildDrawingCache();
                            finalbitmap1 = imge.getDrawingCache();
                            imge.setImageResource(images[pos]);
                            imge.buildDrawingCache();
                            Bitmap bmap11 = imge.getDrawingCache();
                            BitmapDrawable ob = new BitmapDrawable(getResources(), bmap11);
                            imge.setBackgroundDrawable(ob);
                            String s2 = textrarray.get(pos);
                            disply.setText(s2);

                            playmusicmethod();
                        }
                        if (newflag == 1)
                        {
                            newflag = 2;
                        } else if (newflag == 2)
                        {
                            newflag = 3;
                        } else if (newflag == 3)
                        {
                            newflag = 4;
                        } else if (newflag == 4)
                        {
                            newflag = 5;
                        } else if (newflag == 5)
                        {
                            newflag = 1;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Shakes the picture on every call. Only while sound is on does it map pos to that letter's
     * raw clip and play it; a pos outside 0 to 25 falls back to the clip for a.
     */
    void playmusicmethod()
    {

        //for animation purpose
        Animation animationShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        imge.startAnimation(animationShake);
        if (flagvol == 0)
        {
            int resid;
            // Case n matches images[n] and titles[n]; for example, pos 2 picks R.raw.c to go with
            // the picture and the word Cat at index 2.
            switch (pos)
            {
                case 0:
                    resid = R.raw.a;
                    break;
                case 1:
                    resid = R.raw.b;
                    break;
                case 2:
                    resid = R.raw.c;
                    break;
                case 3:
                    resid=R.raw.d;
                    break;
                case 4:
                    resid = R.raw.e;
                    break;
                case 5:
                    resid = R.raw.f;
                    break;
                case 6:
                    resid=R.raw.g;
                    break;
                case 7:
                    resid = R.raw.h;
                    break;
                case 8:
                    resid = R.raw.i;
                    break;
                case 9:
                    resid=R.raw.j;
                    break;
                case 10:
                    resid = R.raw.k;
                    break;
                case 11:
                    resid=R.raw.l;
                    break;

                case 12:
                    resid = R.raw.m;
                    break;
                case 13:
                    resid = R.raw.n;
                    break;
                case 14:
                    resid=R.raw.o;
                    break;
                case 15:
                    resid = R.raw.p;
                    break;
                case 16:
                    resid=R.raw.q;
                    break;
                case 17:
                    resid = R.raw.r;
                    break;
                case 18:
                    resid = R.raw.s;
                    break;
                case 19:
                    resid=R.raw.t;
                    break;
                case 20:
                    resid = R.raw.u;
                    break;
                case 21:
                    resid=R.raw.v;
                    break;

                case 22:
                    resid = R.raw.w;
                    break;
                case 23:
                    resid=R.raw.x;
                    break;
                case 24:
                    resid=R.raw.y;
                    break;
                case 25:
                    resid=R.raw.z;
                    break;

                default:
                    resid = R.raw.a;

                    break;
            }
            // The previous player is released before a new one is made, so only one player is
            // held, and a quick click cuts off the clip still playing.
            if (mp != null)
            {
                mp.release();
            }

            mp = MediaPlayer.create(this,resid);
            mp.start();
        }

    }


    @Override
    public void onBackPressed() {
        // Releases the player only while a clip is playing, then closes the screen directly with
        // finish.
        if (mp != null && mp.isPlaying()) {
            mp.release();
        }
        finish();

    }

    @Override
    public void onResume()
    {
        // Nothing restarts here; a clip stopped in onPause stays stopped until the next arrow
        // click plays a new one.
        super.onResume();

    }

    @Override
    public void onPause()
    {
        super.onPause();
        try
        {
            // Stops rather than releases, so the player stays in mp for playmusicmethod or
            // onDestroy to release later; a state error from stop is printed and ignored.
            if (mp != null && mp.isPlaying())
            {
                mp.stop();
            }
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Frees the player whether or not its clip is still playing, and the banner with it.
        if (mp != null)
        {
            mp.release();
        }
        // adView is set only in showAd, so it stays null if onCreate failed before that call.
        if (adView != null)
        {
            adView.destroy();
        }
    }
}
