package com.cylalor.workoutprocesslib.model;

import java.util.HashMap;

/**
 * Remembers, for each exercise position, the index of the coach tip last spoken there, so a
 * later visit speaks the next one.
 */
public class TipHistory {

    private static TipHistory instance;

    public final HashMap<Integer, Integer> indexMap = new HashMap<>();

    public static synchronized TipHistory getInstance() {
        if (instance == null) {
            instance = new TipHistory();
        }
        return instance;
    }
}
