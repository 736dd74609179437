/*
 * The rate and limit getters return the constants and never read the preferences. Only
 * setDailyBonus and resetCounters write, and they use the same file and the same spin_count and
 * scratch_count keys that CoinStore reads. For example, 1600 coins come to 1600 / 100 = 16 rupees
 * and 1600 / 8000 = 0.2 dollars.
 */
package com.zenmelio.photomaker.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Coin conversion rates and withdrawal minimum, and the daily allowances that the splash resets
 * each new day, kept in the same "ScratchtoeinPref" preferences as CoinStore.
 */
public class ConversionRates {
    public static final int COINS_PER_RUPEE = 100;
    public static final int COINS_PER_DOLLAR = 8000;
    public static final int MINIMUM_COINS = 800;
    public static final int VIDEO_LIMIT = 5;
    public static final int DAILY_SPINS = 10;
    /** The day's scratch cards when the backend gave none; the error path stores the same. */
    public static final int DEFAULT_SCRATCHES = 13;

    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public ConversionRates(Context context) {
        prefs = context.getSharedPreferences(CoinStore.PREFS_NAME, Context.MODE_PRIVATE);
        preferences = prefs;
        editor = prefs.edit();
    }

    public int getRupeeRate() {
        return COINS_PER_RUPEE;
    }

    public int getCoinsPerRupee() {
        return getRupeeRate();
    }

    public int getDollarRate() {
        return COINS_PER_DOLLAR;
    }

    public int getCoinsPerDollar() {
        return getDollarRate();
    }

    public int getMinimumCoins() {
        return MINIMUM_COINS;
    }

    public int getVideoLimit() {
        return VIDEO_LIMIT;
    }

    public long getRewardTimestamp() {
        // Gives the current wall-clock time on each call; nothing is stored.
        return System.currentTimeMillis();
    }

    public void setDailyBonus(boolean available) {
        editor.putBoolean("daily_bouns", available).commit();
    }

    /** Gives the day's spins and scratch cards ("Total_creatch") and sets the daily bonus flag. */
    public void resetCounters(boolean dailyBonus) {
        // Both counts go in one commit; with no "Total_creatch" stored, the day starts with 10
        // spins and 13 scratches. The bonus flag follows in a second commit.
        editor.putInt("spin_count", DAILY_SPINS)
                .putInt("scratch_count", prefs.getInt("Total_creatch", DEFAULT_SCRATCHES))
                .commit();
        setDailyBonus(dailyBonus);
    }
}
