/*
 * Lazily creates one shared Random, seeded with the current time, and returns it from getRandom.
 */
package com.zaldadex.pedometer.utils;

import java.util.Random;

public class RandomUtil {
    private final Random random;
    private static RandomUtil instance;
    private static final Object lock = new byte[0];

    private RandomUtil() {
        random = new Random(System.currentTimeMillis());
    }

    public static Random getRandom() {
        if(null == instance) {
            synchronized (lock) {
                // The second null check, made under the lock, stops two threads that both passed
                // the first check from each creating an instance.
                if(null == instance) {
                    instance = new RandomUtil();
                }
            }
        }
        return instance.random;
    }
}
