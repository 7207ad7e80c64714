package com.zaldadex.daily.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Order of the daily cards (card type ids) and whether each card is shown; stored as Gson JSON.
 */
public class DailyCardConfig {
    public static final Companion Companion = new Companion();

    private List<Integer> configList = new ArrayList<>();
    /** Every card (4, 5, 1, 2, 3) starts shown, as the order screens store it. */
    private HashMap<Integer, Boolean> cardStatusMap = new HashMap<>();

    public DailyCardConfig() {
        for (int card : Companion.getDefaultConfigList()) {
            cardStatusMap.put(card, Boolean.TRUE);
        }
    }

    public List<Integer> getConfigList() {
        return configList;
    }

    public HashMap<Integer, Boolean> getCardStatusMap() {
        return cardStatusMap;
    }

    public static final class Companion {
        /** The order with nothing stored: steps, water, weight, workouts, calories (card ids 4, 5, 1, 2, 3). */
        public List<Integer> getDefaultConfigList() {
            return new ArrayList<>(Arrays.asList(4, 5, 1, 2, 3));
        }
    }
}
