/*
 * Prints to standard output the screen's simple class name and every visible non-empty text,
 * indented by two spaces. It then prints the latest dialog's texts if that dialog is still
 * showing, followed by the picture's path. The BackendServer is stopped in finally, so it goes
 * down even when launching, drawing or writing fails.
 */
package com.zenmelio.photomaker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmelio.photomaker.activity.Tshirt_Home;
import com.zenmelio.photomaker.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start, not a test: `mvn -q test -Dtest=StartApp` starts the backend stand-in, launches the
 * launcher activity, follows the app to the screen it settles on, prints that screen and its
 * texts, and writes a PNG of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Has no assertions; it fails only if a step throws.
     */
    @Test
    public void start() throws Exception {
        AppRun.startBackend(BackendServer.DATA);
        try {
            // Stops at Tshirt_Home, or earlier at a screen that opens no other within runUntil's
            // 10 s.
            Activity screen = AppRun.follow(AppRun.launch(), Tshirt_Home.class);
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            View decor = screen.getWindow().getDecorView();
            printTexts(decor);
            // May be null, or a dialog that was already dismissed; only a showing dialog is
            // printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
            // Sized to the decor view's laid-out size. Only that window is drawn into it, so a
            // dialog's separate window does not appear in the picture.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/start.png");
        } finally {
            AppRun.backend.stop();
        }
    }

    static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first, in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
