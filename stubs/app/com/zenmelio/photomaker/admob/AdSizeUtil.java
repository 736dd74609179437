// Stand-in for the Google Mobile Ads SDK class AdSize, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.admob;

import android.content.Context;

/** Banner sizes, given as {width, height} in dp. */
public final class AdSizeUtil {
    private AdSizeUtil() {
    }

    /** The full width asked for, with the standard 50-dp banner height. */
    public static int[] getAdaptiveBannerSize(Context context, int width) {
        // The SDK's adaptive height varies by device; this one never does.
        return new int[] {width, 50};
    }
}
