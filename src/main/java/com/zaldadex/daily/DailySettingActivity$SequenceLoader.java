package com.zaldadex.daily;

import bj.a_2;

import app.utils.j_2;

import com.zaldadex.daily.data.DailySp;
import com.zaldadex.daily.model.DailyCardConfig;

import java.util.List;

/**
 * Supplies the order to edit. It uses the stored card list, or the default list when no config is
 * stored or its list is null.
 */
public final class DailySettingActivity$SequenceLoader extends j_2 implements a_2 {
    public static final DailySettingActivity$SequenceLoader INSTANCE = new DailySettingActivity$SequenceLoader();

    public DailySettingActivity$SequenceLoader() {
        super(0);
    }

    @Override
    public Object c() {
        DailyCardConfig config = DailySp.instance.getDailyCardConfig2();
        List<Integer> result;
        if (config != null) {
            List<Integer> configList = config.getConfigList();
            if (configList != null) {
                result = configList;
                return result;
            }
        }

        // A missing config and a config with a null list both fall back to the same default.
        result = DailyCardConfig.Companion.getDefaultConfigList();
        return result;
    }
}
