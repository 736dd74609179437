// Stand-in for the Google Mobile Ads SDK class VideoController, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.admob;

/** A native ad's video. delegate is non-null only when the ad has video; here it is always null. */
public class AdmobVideoController {
    public final Object lock = new Object();
    public Object delegate;

    /** No video is ever played, so the callbacks are never called. */
    public void setVideoLifecycleCallbacks(Callbacks callbacks) {
    }

    public interface Callbacks {
        void onVideoEnd();
    }
}
