package com.zaldadex.daily.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Order of the daily cards (card type ids) and whether each card is shown; stored as Gson JSON.
 */
public class DailyCardConfig {
    private List<Integer> configList = new ArrayList<>();
    private HashMap<Integer, Boolean> cardStatusMap = new HashMap<>();

    public List<Integer> getConfigList() {
        return configList;
    }

    public HashMap<Integer, Boolean> getCardStatusMap() {
        return cardStatusMap;
    }
}
