/*
 * Shows one flashcard at a time for each letter of the alphabet, made of a picture, a word and a
 * spoken clip, with a banner ad and occasional full-screen ads. onCreate fills the word and
 * picture lists from the parallel titles and images arrays, shows the first card, plays its clip
 * and wires the left, right and volume buttons. The left and right handlers move the shared index
 * pos and then call playmusicmethod, which shakes the picture and plays the clip for pos unless
 * flagvol marks the sound as muted. The single MediaPlayer in mp is replaced on every clip,
 * stopped in onPause and freed in onDestroy.
 */
package com.norrera.abcdforkids;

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

public class smallalphabet extends AppCompatActivity{
    ImageView left,right,volume;
    TextView disply;
    Bitmap finalbitmap1;
    public AdView adView;
    ImageView imge;
    MediaPlayer mp;
    /**
     * Set to trarray.size() on each pass of the onCreate loop, so it ends at 26, the number of
     * cards.
     */
    int lenghtnew;
    List<imgrowitem> rowItems;
    /**
     * trarray and textrarray are filled in onCreate with one entry per card, so pos indexes both;
     * textrarray holds titles in order, while every trarray entry is the string form of images[0].
     */
    ArrayList<String>trarray,textrarray,finalAray;
    String ss1,id2;
    /**
     * newflag steps through 1, 2, 3, 4, 5 and back to 1 on navigation taps; count counts every
     * left or right tap, whether or not the card changes.
     */
    int newflag=1,count=0;
    /**
     * 0 means sound on and 1 means muted; the volume button toggles between them and
     * playmusicmethod plays only while it is 0.
     */
    int flagvol=0;

    /**
     * Index of the card on screen, starting at 0; the left and right guards keep it within 0 to
     * 25.
     */
    int pos;
    /**
     * Entry i pairs with images[i] and with the clip chosen for case i in playmusicmethod; both
     * arrays hold 26 entries, one per letter.
     */
    public static final String[] titles = new String[] { "Apple","Boll","Cat", "Doll","Elephant","Fish","Giraffe",
            "Home","Ice Cream", "Joker", "Kangaroo","Lion","Monkey","Nest", "Orange","Pig","Queen",
            "Rocket", "Sun","Turtle","umbrella", "Ven","Watermelon","X Ray", "Yak", "Zebra"};

    public static final Integer[] images = { R.drawable.aa,R.drawable.ab, R.drawable.ac, R.drawable.ad, R.drawable.ae,R.drawable.af,
            R.drawable.ag,R.drawable.ah, R.drawable.ai, R.drawable.aj, R.drawable.ak,R.drawable.al, R.drawable.am, R.drawable.an,
            R.drawable.ao, R.drawable.ap, R.drawable.aq,R.drawable.ar, R.drawable.as, R.drawable.at, R.drawable.au,R.drawable.av,
            R.drawable.aw, R.drawable.ax, R.drawable.ay, R.drawable.az};
    private static AdRequest adRequest;

    /**
     * Builds the request on the first call and caches it in a static field, so the banner and
     * every interstitial in every instance reuse one request object.
     */
    public static AdRequest getAdRequest() {
        if (adRequest == null) {
            adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("")
                    .build();
        }
        return adRequest;
    }


    private void showAd() {
        adView = findViewById(R.id.adView);
        adView.loadAd(getAdRequest());
    }

    private static InterstitialAd interstitial = null;

    /**
     * Each call throws away the previous interstitial, creates a new one on the application
     * context, stores it in the static field and starts loading it, so the caller gets an ad that
     * is still loading.
     */
    public InterstitialAd getInterstitialAd() {
        interstitial = null;
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitial.loadAd(getAdRequest());
        return interstitial;

    }

    /**
     * The listener is attached after loading has already started; once the ad finishes loading,
     * onAdLoaded shows it. Any exception is printed and the tap carries on without an ad.
     */
    public void loadAd() {
        try {
            //load Ad via AdRequest
            getInterstitialAd().setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void displayInterstitial() {
        try {
            // getLoadedAd is called twice, but both calls return the same stored interstitial
            // because getInterstitialAd has already set it.
            if (getLoadedAd().isLoaded()) {
                getLoadedAd().show();
            }
        } catch (Exception e) {
            e.printStackTrace();}
    }

    /**
     * Returns the stored interstitial, creating and loading a new one only when none exists yet.
     */
    public InterstitialAd getLoadedAd()
    {
        if (interstitial == null)
            return getInterstitialAd();
        else
            return interstitial;
    }
    // Loads an interstitial on every seventh navigation click
    private void openAd() {
        Log.e("count",""+count);
        // count is raised before this check, so ads are requested on the 7th, 14th and 21st taps.
        if (count % 7 == 0) {
            Log.e("count","called");
            this.loadAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups find no views.
        setContentView(R.layout.alphabet);
        showAd();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        disply=findViewById( R.id.displaytext);
        left=findViewById( R.id.leftimg);
        right=findViewById( R.id.rightimg);
        imge=findViewById( R.id.displayimg);
        volume=findViewById( R.id.volumenew);
        volume.setBackgroundResource(R.drawable.volume);

        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "font.ttf");
        disply.setTypeface(tf);
        rowItems = new ArrayList<imgrowitem>();
        trarray =new ArrayList<String>();
        textrarray =new ArrayList<String>();
        // Each pass adds one card's entries to both lists and resets the display to the first
        // card, so after the loop the screen shows "Apple" with images[0].
        for (int i = 0; i < titles.length; i++) {

            imgrowitem item = new imgrowitem(images[i],null);
            rowItems.add(item);


            String      ss1 = images[0].toString();
            trarray.add(ss1);
            lenghtnew=trarray.size();

            disply.setText(titles[0]);
            imge.setImageResource(images[0]);

            String   s2 = titles[i];
            textrarray.add(s2);
        }
        // flagvol starts at 0, so the letter a clip plays as soon as the screen opens.
        if (flagvol == 0) {
            int id = R.raw.a;
            // Any earlier player is released before a new one is created, so only one MediaPlayer
            // is held at a time.
            if (mp != null) {
                mp.release();
            }
            mp = MediaPlayer.create(smallalphabet.this, id);
            mp.start();
        }else if (flagvol == 0) {
            if (mp != null && mp.isPlaying()) {
                mp.release();
                finish();
            }
        }
        // Muting stops a clip that is still playing; unmuting plays nothing until the next left or
        // right tap calls playmusicmethod.
        volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flagvol == 0) {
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
        });
        // Shakes the first card once on opening; playmusicmethod repeats this on every card
        // change.
        Animation animationShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        imge.startAnimation(animationShake);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count rises and an ad may load even when pos is already 0 and the card does not
                // change.
                count++;
                openAd();

                // Keeps pos from going below 0, so tapping left on the first card does nothing
                // else.
                if (pos > 0) {
                    pos--;



                    String s1= trarray.get(pos);
                    Uri myUri = Uri.parse(s1);

                    Picasso.with(smallalphabet.this)
                            .load(myUri)
                            .into(imge);
                    // The drawing cache is captured into finalbitmap1 before the image is replaced
                    // by images[pos] below.
                    imge.buildDrawingCache();
                    finalbitmap1 = imge.getDrawingCache();


                    // The picture shown for the card comes from images[pos], and the cache of that
                    // picture is then set as the view's background as well.
                    imge.setImageResource(images[pos]);

                    imge.buildDrawingCache();
                    Bitmap bmap11 = imge.getDrawingCache();

                    BitmapDrawable ob = new BitmapDrawable(getResources(), bmap11);
                    imge.setBackgroundDrawable(ob);


                    String s2 = textrarray.get(pos);

                    disply.setText(s2);

                    playmusicmethod();

                    // Here newflag advances only when the card actually moves left.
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
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                openAd();
                // With 26 cards, length is 26, so pos can rise to 25 at most, which matches the
                // last case in playmusicmethod.
                int length = textrarray.size();

                if (pos < length - 1) {
                    pos++;

                    String s1= trarray.get(pos);
                    Uri myUri = Uri.parse(s1);

                    Picasso.with(smallalphabet.this)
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
                // Unlike the left handler, this cycle runs on every right tap, including taps on
                // the last card where pos does not change.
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
        });

    }//end on create




    /**
     * Must run after pos is updated, since the clip is chosen from pos; the shake runs even when
     * the sound is muted.
     */
    void playmusicmethod() {


        Animation animationShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        imge.startAnimation(animationShake);

        if (flagvol == 0) {
            int id;
            // Maps pos to the letter clip, for example pos 2 (Cat) plays R.raw.c and pos 25
            // (Zebra) plays R.raw.z.
            switch (pos) {
                case 0:
                    id = R.raw.a;
                    break;
                case 1:
                    id = R.raw.b;
                    break;
                case 2:
                    id = R.raw.c;
                    break;
                case 3:
                    id = R.raw.d;
                    break;
                case 4:
                    id = R.raw.e;
                    break;
                case 5:
                    id = R.raw.f;
                    break;
                case 6:
                    id = R.raw.g;
                    break;
                case 7:
                    id = R.raw.h;
                    break;
                case 8:
                    id = R.raw.i;
                    break;
                case 9:
                    id = R.raw.j;
                    break;
                case 10:
                    id = R.raw.k;
                    break;
                case 11:
                    id = R.raw.l;
                    break;
                case 12:
                    id = R.raw.m;
                    break;
                case 13:
                    id = R.raw.n;
                    break;
                case 14:
                    id = R.raw.o;
                    break;
                case 15:
                    id = R.raw.p;
                    break;
                case 16:
                    id = R.raw.q;
                    break;
                case 17:
                    id = R.raw.r;
                    break;
                case 18:
                    id = R.raw.s;
                    break;
                case 19:
                    id = R.raw.t;
                    break;
                case 20:
                    id = R.raw.u;
                    break;
                case 21:
                    id = R.raw.v;
                    break;
                case 22:
                    id = R.raw.w;
                    break;
                case 23:
                    id = R.raw.x;
                    break;
                case 24:
                    id = R.raw.y;
                    break;
                case 25:
                    id = R.raw.z;
                    break;

                // Any pos outside 0 to 25 falls back to the letter a clip.
                default:
                    id = R.raw.a;
                    break;
            }
            // The previous player is released before the next clip starts, so a quick series of
            // taps cuts off the old clip instead of overlapping it.
            if (mp != null) {
                mp.release();
            }
            mp = MediaPlayer.create(smallalphabet.this, id);
            mp.start();
        }else if (flagvol == 0) {
            if (mp != null && mp.isPlaying()) {
                mp.release();
                finish();
            }
        }
    }

    /**
     * The player is released only if it is still playing. A clip that has already finished is left
     * to onDestroy, and the activity finishes either way.
     */
    @Override
    public void onBackPressed(){
        if (mp != null && mp.isPlaying()) {
            mp.release();
            finish();
        }
        else {
            finish();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // isPlaying throws IllegalStateException on a player that has already been released, as
        // after onBackPressed, so the exception is caught and printed here.
        try {
            if (mp != null && mp.isPlaying()) {
                mp.stop();
            }}catch(IllegalStateException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player whether or not its clip is still playing, and the banner with it.
        if (mp != null) {
            mp.release();
        }
        if (adView != null) {
            adView.destroy();
        }
    }
}//end main activity
