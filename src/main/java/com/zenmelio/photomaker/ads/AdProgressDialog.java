/*
 * Carries the dialog's pieces as public fields that AdManager fills and reads; the class itself
 * only keeps the Activity and offers dismiss.
 */
package com.zenmelio.photomaker.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The progress dialog shown while an interstitial loads. AdManager builds and shows it; any
 * callback may dismiss it, also when it was never shown.
 */
public class AdProgressDialog {
    public Context context;
    public Dialog dialog;
    public TextView titleView;
    public String message;
    public boolean cancelable;

    /**
     * The Activity is kept as the Context because a dialog needs an activity window to show in.
     */
    public AdProgressDialog(Activity activity) {
        this.context = activity;
    }

    public void dismiss() {
        // Both checks are needed: dialog stays null until AdManager builds it, and a dialog that
        // is already closed is skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
