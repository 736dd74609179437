// Stand-in for the Facebook Audience Network SDK class AdChoicesView, which answers no fill (no ads are ever served).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty AdChoices view. */
public class AdChoicesView extends FrameLayout {
    /**
     * Ignores both arguments and adds no AdChoices icon, unlike the SDK.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
