/*
 * Click handler that dismisses the dialog and then finishes the owner activity.
 */
package com.zenmelio.photomaker.listener;

import android.app.AlertDialog;
import android.view.View;

import com.zenmelio.photomaker.activity.Tshirt_Splash;

/**
 * Click listener that dismisses the dialog and closes the app.
 */
public class SplashExitListener implements View.OnClickListener
{
    public final AlertDialog dialog;
    public final Tshirt_Splash.VersionCheckTask holder;

    public SplashExitListener(Tshirt_Splash.VersionCheckTask holder, AlertDialog dialog)
    {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        holder.owner.finish();
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity, so more than the splash screen closes.
        holder.owner.finishAffinity();
    }
}
