// Stand-in for the Facebook Audience Network SDK class InterstitialAdListener, which answers no fill (no ads are ever served).
package com.facebook.ads;

/** AdListener for interstitial ads. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
