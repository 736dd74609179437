// Stand-in for the Facebook Audience Network SDK class AdListener, which answers no fill (no ads are ever served).
package com.facebook.ads;

/** Told how an ad load ended. With no fill, only onError is ever called. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
