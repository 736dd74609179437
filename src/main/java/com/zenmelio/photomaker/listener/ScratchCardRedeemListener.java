package com.zenmelio.photomaker.listener;

import android.app.AlertDialog;
import android.view.View;

import com.zenmelio.photomaker.R;
import com.zenmelio.photomaker.activity.Tshirt_Home;
import com.zenmelio.photomaker.activity.Tshirt_ScratchCard;

/**
 * Click listener for the scratch card result dialog.
 * Adds the scratched reward to the coin store, decrements the scratch
 * count, records the transaction, then either loads an ad or restarts
 * the activity.
 */
public class ScratchCardRedeemListener implements View.OnClickListener {

    public final Tshirt_ScratchCard scratchCard;
    public final AlertDialog dialog;

    public ScratchCardRedeemListener(Tshirt_ScratchCard scratchCard,
                                     AlertDialog dialog) {
        this.scratchCard = scratchCard;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        scratchCard.lottieView.setVisibility(View.GONE);

        // With no scratches left, no coins are credited and the count is not lowered; only the
        // message and win text change, and the reward is dropped so that no history row is written.
        if (scratchCard.coinStore.getScratchCount() == 0) {
            scratchCard.coinStore.setScratchCount(0);
            scratchCard.scratchReward = 0;
            scratchCard.messageText.setText("no more\nScratches Available.\uD83C\uDF81");
            scratchCard.winText.setText("");
        } else {
            // Both branches store reward plus current coins, and zero coins just yields the
            // reward. Example: 40 coins and a reward of 10 store 50.
            if (scratchCard.coinStore.getCoins() != 0) {
                int newTotal = scratchCard.scratchReward + scratchCard.coinStore.getCoins();
                scratchCard.coinStore.setCoins(newTotal);
                scratchCard.totalCoinsText.setText(String.valueOf(newTotal));
            } else {
                scratchCard.coinStore.setCoins(scratchCard.scratchReward);
                scratchCard.totalCoinsText.setText(String.valueOf(
                        scratchCard.scratchReward));
            }

            // With 3 scratches left this stores 2, and the label then shows the total_coupans
            // string followed by 2.
            int remainingScratches = scratchCard.coinStore.getScratchCount() - 1;
            scratchCard.coinStore.setScratchCount(remainingScratches);

            StringBuilder sb = new StringBuilder();
            sb.append(scratchCard.getResources().getString(R.string.total_coupans));
            sb.append(scratchCard.coinStore.getScratchCount());
            scratchCard.couponText.setText(sb.toString());
        }

        // Record the reward as a transaction
        if (scratchCard.scratchReward != 0) {
            scratchCard.database.addHistory(
                    "Scratch Coin\uD83C\uDF81",
                    String.valueOf(scratchCard.scratchReward),
                    Tshirt_Home.currentTimestamp(),
                    "",
                    "no");
        }

        dialog.dismiss();

        // adscount flips between 0 and 1 on each redeem, so one click loads an ad and the next
        // restarts the screen.
        int adsCount = scratchCard.coinStore.preferences.getInt("adscount", 0);
        if (adsCount == 0) {
            scratchCard.coinStore.setAdsCount(1);
            scratchCard.adManager.loadAd(0, "", "", true);
        } else {
            scratchCard.coinStore.setAdsCount(0);
            // Finishing and then starting the same intent restarts the scratch card screen, and
            // the zero transitions turn off its animation.
            scratchCard.finish();
            scratchCard.overridePendingTransition(0, 0);
            scratchCard.startActivity(scratchCard.getIntent());
        }
    }
}
