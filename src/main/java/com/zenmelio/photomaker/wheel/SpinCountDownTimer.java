/*
 * CountDownTimer calls onTick once every tick milliseconds and onFinish once when total has
 * passed. wheelView and angle are public fields that must be set before start, because both the
 * ticks and the finish read them.
 */
package com.zenmelio.photomaker.wheel;

import android.os.CountDownTimer;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.zenmelio.photomaker.util.RandomUtils;

/**
 * Drives one spin: each tick turns the wheel by up to angle degrees, slowing down towards the end,
 * and when the time is up the wheel stops and its rotation listener gets the item under the
 * pointer. A random pace per spin makes the landing vary.
 */
public class SpinCountDownTimer extends CountDownTimer {
    public final long total;
    /**
     * Lies from 0.75 up to, but not including, 1.25, and is drawn once per timer.
     */
    public final float pace = 0.75f + RandomUtils.RANDOM.nextFloat() / 2;
    public float angle;
    public SpinningWheelView wheelView;

    public SpinCountDownTimer(long total, long tick) {
        super(total, tick);
        this.total = total;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The step shrinks linearly to zero: with angle 30, pace 1 and total 8000, a tick with
        // 2000 ms left turns 30 × 2000 / 8000 = 7.5 degrees.
        wheelView.rotate(angle * pace * millisUntilFinished / total);
    }

    @Override
    public void onFinish() {
        // The wheel is marked as stopped before the listener runs, so the listener already sees
        // onRotation false.
        wheelView.onRotation = false;
        wheelView.wheelRotation = null;
        if (wheelView.onRotationListenerTicket && wheelView.onRotationListener != null) {
            wheelView.onRotationListener.onStopRotation(wheelView.getSelectedItem());
        }
    }
}
