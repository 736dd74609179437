// Stand-in for the Google Mobile Ads SDK's mobile ads singleton, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.adsclient;

/** The one instance, holding the client factory. */
public class MobileAdsInstance {
    public static final MobileAdsInstance instance = new MobileAdsInstance();

    public final AdsClientFactory clientFactory = new AdsClientFactory();

    private MobileAdsInstance() {
    }
}
