/*
 * Click handler that first dismisses the given dialog and then finishes the activity reached
 * through the holder's owner field.
 */
package com.zenmelio.photomaker.listener;

import android.app.AlertDialog;
import android.view.View;

import com.zenmelio.photomaker.activity.Tshirt_ScratchCard;

/**
 * Click listener that dismisses the dialog and finishes the
 * Tshirt_ScratchCard activity.
 */
public class DismissFinishListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final Tshirt_ScratchCard.ScratchResultHandler holder;

    public DismissFinishListener(Tshirt_ScratchCard.ScratchResultHandler holder,
                                  AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The dialog is dismissed before its owning activity finishes, so its window is not left
        // attached to a finishing activity.
        holder.owner.finish();
    }
}
