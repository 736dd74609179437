/*
 * Wraps one SharedPreferences file. The getters read a key and give 0 or "" when it is absent.
 * Every setter puts one key on the shared Editor and commits it at once, so the value is stored
 * before the call returns and any other instance reading the same file sees it. getTotalCoins,
 * getSpinsLeft and addCoins only forward to the plain coin and spin methods, and preferences is
 * the same object as prefs.
 */
package com.zenmelio.photomaker.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's counters in the "ScratchtoeinPref" preferences: the coin balance ("winprice"),
 * the spins and scratches left for the day, and the daily bookkeeping around them.
 */
public class CoinStore {
    public static final String PREFS_NAME = "ScratchtoeinPref";

    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    /**
     * One Editor serves every write; because each put is committed at once, no change is left
     * waiting in it for a later commit.
     */
    public final SharedPreferences.Editor editor;

    public CoinStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences = prefs;
        editor = prefs.edit();
    }

    public int getCoins() {
        return prefs.getInt("winprice", 0);
    }

    public int getTotalCoins() {
        return getCoins();
    }

    public void setCoins(int coins) {
        // commit writes synchronously; its boolean result is not checked.
        editor.putInt("winprice", coins).commit();
    }

    /** Takes the whole new balance, not the amount to add. */
    public void addCoins(int balance) {
        setCoins(balance);
    }

    public int getSpinCount() {
        return prefs.getInt("spin_count", 0);
    }

    public int getSpinsLeft() {
        return getSpinCount();
    }

    public void setSpinCount(int count) {
        editor.putInt("spin_count", count).commit();
    }

    public int getScratchCount() {
        return prefs.getInt("scratch_count", 0);
    }

    public void setScratchCount(int count) {
        editor.putInt("scratch_count", count).commit();
    }

    public void decrementScratchCount() {
        // Clamps at zero: 3 becomes 2, and 0 stays 0 instead of going negative.
        setScratchCount(Math.max(0, getScratchCount() - 1));
    }

    public void setScratchReward(int reward) {
        editor.putInt("scratch_reward", reward).commit();
    }

    public void setAdsCount(int count) {
        editor.putInt("adscount", count).commit();
    }

    public void setSharePlusCount(int count) {
        editor.putInt("sharepluse_count", count).commit();
    }

    /** The date the splash last stored under "currdate". */
    public String getCurrentDate() {
        // Gives "" when no date was ever stored.
        return prefs.getString("currdate", "");
    }

    public void setLastResetTime(long time) {
        editor.putLong("last_reset_time", time).commit();
    }

    public void setLastClaimTime(long time) {
        editor.putLong("last_claim_time", time).commit();
    }
}
