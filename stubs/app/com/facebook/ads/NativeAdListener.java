// Stand-in for the Facebook Audience Network SDK class NativeAdListener, which answers no fill (no ads are ever served).
package com.facebook.ads;

/** AdListener for native ads. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
