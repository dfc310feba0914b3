// Stand-in for AdMob's banner AdView (Google Mobile Ads SDK): an empty View that a layout can hold.
// There is no ad network here: loadAd loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests nothing, so no listener callback follows, unlike AdMob.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
