/*
 * The call order matters. startBackend must come first, so the splash's static backendUrl and
 * storePageUrl point at the BackendServer before launch creates the launcher activity. follow then
 * starts, in turn, each screen the current one opens. runUntil moves real time and the main
 * looper's clock together: background threads need the first, and posted callbacks need the
 * second. backend stays in a static field so callers can stop it afterwards.
 */
package com.zenmelio.photomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenmelio.photomaker.activity.Tshirt_Splash;
import com.zenmelio.photomaker.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the app as a user starts it: the backend stand-in up, the launcher activity, the screens it opens. */
public final class AppRun {
    public static BackendServer backend;

    /** Starts the backend stand-in on the data file and points the splash at it. */
    public static BackendServer startBackend(Path dataFile) throws Exception {
        backend = new BackendServer(dataFile);
        // These static fields must be set before the splash is created.
        Tshirt_Splash.backendUrl = backend.url("/APIGetData.php");
        Tshirt_Splash.storePageUrl = backend.url("/store?id=");
        return backend;
    }

    public static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // The intent must name a component; its class name picks the Activity to build.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, post-create and resume, then makes the window visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the main looper and the app's background threads run until the condition holds (10 s at most). */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. Each round sleeps 10 ms for the other threads, then
        // moves the main looper's clock by 100 ms and runs whatever falls due. The method returns
        // false on timeout.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return true;
    }

    /** Follows the screens that each one opens until one of the given type (or none opens another). */
    public static Activity follow(Activity screen, Class<? extends Activity> until) throws Exception {
        // One-element arrays, because the lambda may only capture effectively final locals yet
        // must update both values.
        Intent[] next = new Intent[1];
        Activity[] current = {screen};
        while (!until.isInstance(current[0])
                && runUntil(() -> (next[0] = shadowOf(current[0]).getNextStartedActivity()) != null)) {
            current[0] = start(next[0]);
        }
        return current[0];
    }

    /** The text of a TextView in the view, by id. */
    public static String text(View view, int id) {
        // Throws if the id is absent or its view is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The latest alert dialog's view. */
    public static View dialogView() {
        // Throws NullPointerException when no alert dialog has been shown yet.
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
    }
}
