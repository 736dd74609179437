/*
 * A single-method interface, so a lambda or a method reference can implement it.
 */
package com.zenmelio.photomaker.ads;

/**
 * Told by AdManager which network a native ad load ended on ("facebook" or "google").
 */
public interface AdFallbackCallback {
    void onNativeAdResult(boolean success, String adType);
}
