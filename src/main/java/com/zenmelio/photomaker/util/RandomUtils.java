/*
 * A single static Random is shared by every caller, including the pace of SpinCountDownTimer.
 */
package com.zenmelio.photomaker.util;

import java.util.Random;

public final class RandomUtils {
    public static final Random RANDOM = new Random();

    /** A whole number from min to max, both included. */
    public static int nextRandom(int min, int max) {
        // max must be at least min, or nextInt gets a bound below 1 and throws; for example, (1,
        // 3) draws 0..2 and adds 1.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
