// Stand-in for the ads service (com.google.android.gms.ads), which no registry here serves.
// The banner shows nothing; a load is only logged under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner loaded");
    }

    /** The stand-in holds no ad, so there is nothing to free. */
    public void destroy() {
    }
}
