/*
 * A plain holder filled through setters. HistoryAdapter reads des, coin and date through their
 * getters, while id, time and other have setters only. The strings stay null, and id stays 0,
 * until they are set.
 */
package com.zenmelio.photomaker.model;

/**
 * One row of tbl_spin.
 */
public class Tshirt_modelHistory {
    private int id;
    /**
     * Strings, matching the TEXT columns they are read from, so the coin is shown as text and
     * never parsed.
     */
    private String des, coin, date, time, other;

    public void setID(int id) {
        this.id = id;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
