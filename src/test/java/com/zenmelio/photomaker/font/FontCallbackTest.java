/*
 * Checks that FontCallback delivers each result as a posted message. Delivery goes to the given
 * handler's looper, or to the main looper when the handler is null, and the anonymous callback
 * records both the result and the looper.
 */
package com.zenmelio.photomaker.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FontCallbackTest {
    final List<Object> results = new ArrayList<>();
    final List<Looper> loopers = new ArrayList<>();
    final FontCallback callback = new FontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface) {
            results.add(typeface);
            loopers.add(Looper.myLooper());
        }

        @Override
        public void onFontFailed(int errorReason) {
            results.add(errorReason);
            loopers.add(Looper.myLooper());
        }
    };

    @Test
    public void deliversThroughTheGivenHandlerOrTheMainLooper() {
        HandlerThread thread = new HandlerThread("fonts");
        thread.start();
        callback.notifySuccess(Typeface.MONOSPACE, new Handler(thread.getLooper()));
        // Nothing arrives until the background looper is idled, because the result is posted
        // rather than called directly.
        shadowOf(thread.getLooper()).idle();
        assertEquals(List.of(Typeface.MONOSPACE), results);
        assertSame(thread.getLooper(), loopers.get(0));

        callback.notifyFailed(-3, null);
        // There is still only one result, because the failure waits on the main looper until that
        // looper is idled.
        assertEquals(1, results.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Typeface.MONOSPACE, -3), results);
        assertSame(Looper.getMainLooper(), loopers.get(1));
        thread.quit();
    }
}
