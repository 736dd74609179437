/*
 * Credits a won spin amount to the coin wallet, shows the new total, lowers the spin count by one
 * and records non-zero wins before closing the dialog. Ads load on alternate clicks through the
 * owner's spinIndex.
 */
package com.zenmelio.photomaker.listener;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.zenmelio.photomaker.activity.Tshirt_Home;
import com.zenmelio.photomaker.activity.Tshirt_spinner;

/**
 * Click listener for the spin-result dialog.
 * Credits the won coins to the wallet, records the transaction,
 * decrements the spin count, and loads an ad when {@code spinIndex}
 * is 0, toggling {@code spinIndex} on each click.
 */
public class SpinCoinListener implements View.OnClickListener {

    public final Tshirt_spinner.SpinResultHandler holder;

    /**
     * Starts equal to initialAmount, and onClick credits whatever it holds at click time. It must
     * be a decimal integer string, or parseInt throws NumberFormatException.
     */
    public String amount;
    public final String initialAmount;
    public final AlertDialog dialog;

    public SpinCoinListener(Tshirt_spinner.SpinResultHandler holder,
                            String initialAmount, AlertDialog alertDialog) {
        this.holder = holder;
        this.initialAmount = initialAmount;
        this.dialog = alertDialog;
        this.amount = initialAmount;
    }

    @Override
    public final void onClick(View v) {
        holder.owner.fallAnimation.setVisibility(View.GONE);

        // Example: 120 coins and amount "30" store 150, which is read back from the wallet for the
        // total text.
        holder.owner.coinWallet.setCoins(
                holder.owner.coinWallet.getCoins() + Integer.parseInt(amount));
        holder.owner.totalCoinsText.setText(
                String.valueOf(holder.owner.coinWallet.getCoins()));

        int newCount = holder.owner.coinWallet.getSpinCount() - 1;

        // From 0, an ad loads and the index becomes 1; any non-zero value resets to 0 with no ad,
        // so ads load on the first, third and fifth clicks.
        if (holder.owner.spinIndex == 0) {
            holder.owner.spinIndex = 1;
            holder.owner.adManager.loadAd(0, "", "", true);
        } else {
            holder.owner.spinIndex = 0;
        }

        // matches compares the whole string, so only an exact "0" skips the history row.
        if (!amount.matches("0")) {
            holder.owner.spinStore.addHistory(
                    "Spin Coin\uD83C\uDF81",
                    amount,
                    Tshirt_Home.currentTimestamp(),
                    "", "no");
        }

        holder.owner.coinWallet.setSpinCount(newCount);
        holder.owner.spinCountText.setText("Left Spin : " + newCount);
        dialog.dismiss();
        Log.e("current_time", " date " + Tshirt_Home.currentTimestamp());
    }
}
