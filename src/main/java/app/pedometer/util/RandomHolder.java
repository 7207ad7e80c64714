/*
 * Hands out one process-wide Random, seeded with the clock and created lazily at first use under a
 * dedicated lock.
 */
package app.pedometer.util;

import java.util.Random;

public class RandomHolder {
    public static final Object lock = new byte[0];
    public static RandomHolder instance;
    public final Random random = new Random(System.currentTimeMillis());

    public static Random getRandom() {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    instance = new RandomHolder();
                }
            }
        }

        return instance.random;
    }
}
