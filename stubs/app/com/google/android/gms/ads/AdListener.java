// Stand-in for AdMob's AdListener (Google Mobile Ads SDK): the callbacks JasonApiActivity overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
