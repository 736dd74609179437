// Stand-in for the Google Mobile Ads SDK class AdMobAdapter, which answers no fill (no ads are ever served).
package com.google.ads.mediation.admob;

/** Only used as the key for network extras (for example "npa") on an ad request. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
