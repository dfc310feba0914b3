// Stand-in for AdMob's InterstitialAd (Google Mobile Ads SDK).
// There is no ad network here: it loads nothing, shows nothing, and isLoaded() answers false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        // Always false here; AdMob answers true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
