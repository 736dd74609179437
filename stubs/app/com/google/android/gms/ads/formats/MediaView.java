// Stand-in for the Google Mobile Ads SDK class MediaView, which answers no fill (no ads are ever served).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty view where a native ad's media would go; used in layouts. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
