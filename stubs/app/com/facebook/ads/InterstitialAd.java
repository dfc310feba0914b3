// Stand-in for Facebook Audience Network's InterstitialAd.
// There is no ad network here: it loads nothing and shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
    }

    /**
     * Loads nothing and never calls the listener, unlike the real SDK.
     */
    public void loadAd() {
    }

    public void show() {
    }
}
