// Stand-in for the Google Mobile Ads SDK class AdListener, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.admob;

/** Told how an ad load ended. With no fill, only onAdFailedToLoad(3) is ever called. */
public abstract class AdmobAdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
