/*
 * A single-method interface, so a lambda can implement it.
 */
package com.zenmelio.photomaker.ads;

/**
 * Told by AdManager when an interstitial flow ends, whether an ad was shown or not.
 */
public interface AdEventListener {
    void onAdFinished(int id, String type, String key);
}
