// Stand-in for the Facebook Audience Network SDK class AdIconView, which answers no fill (no ads are ever served).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty view where a native ad's icon would go; used in layouts. */
public class AdIconView extends FrameLayout {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
