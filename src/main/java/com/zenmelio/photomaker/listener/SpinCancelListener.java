/*
 * Click handler for the spin-result dialog that only dismisses it. Unlike SpinCoinListener, it
 * credits no coins, leaves the spin count and spinIndex unchanged, and writes no history row.
 */
package com.zenmelio.photomaker.listener;

import android.app.AlertDialog;
import android.view.View;

import com.zenmelio.photomaker.activity.Tshirt_spinner;

/**
 * Click listener that dismisses the spin-result dialog.
 */
public class SpinCancelListener implements View.OnClickListener {

    public final Tshirt_spinner activity;

    public final AlertDialog dialog;

    public SpinCancelListener(Tshirt_spinner activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
