/*
 * Abstract receiver for a font lookup's outcome. notifySuccess and notifyFailed never call the
 * subclass inline: each posts the matching abstract callback to the given Handler, so it runs
 * later on that handler's thread.
 */
package com.zenmelio.photomaker.font;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public abstract class FontCallback {
    public abstract void onFontRetrieved(Typeface typeface);

    public abstract void onFontFailed(int errorReason);

    public final void notifyFailed(final int errorCode, Handler handler) {
        // A null handler falls back to a new Handler on the main looper, so the callback then runs
        // on the UI thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.post(new Runnable() {
            public void run() {
                FontCallback.this.onFontFailed(errorCode);
            }
        });
    }

    public final void notifySuccess(final Typeface typeface, Handler handler) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.post(new Runnable() {
            public void run() {
                FontCallback.this.onFontRetrieved(typeface);
            }
        });
    }
}
