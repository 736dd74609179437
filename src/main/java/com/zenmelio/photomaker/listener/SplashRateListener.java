/*
 * Click handler that closes the dialog and opens the store listing for the running app.
 */
package com.zenmelio.photomaker.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenmelio.photomaker.activity.Tshirt_Splash;
import com.zenmelio.photomaker.helper.StringHelper;

/**
 * Click listener that dismisses the dialog and opens the app's
 * Play Store page.
 */
public class SplashRateListener implements View.OnClickListener
{
    public final AlertDialog dialog;
    public final Tshirt_Splash.VersionCheckTask holder;

    public SplashRateListener(Tshirt_Splash.VersionCheckTask holder, AlertDialog dialog)
    {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        holder.owner.startActivity(
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse(StringHelper.builder("market://details?id=")
                                .append(holder.owner.getPackageName()).toString())));
    }
}
