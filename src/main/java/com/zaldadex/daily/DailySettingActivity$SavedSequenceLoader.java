package com.zaldadex.daily;

import bj.a_2;

import app.utils.j_2;

import com.zaldadex.daily.data.DailySp;
import com.zaldadex.daily.model.DailyCardConfig;

import java.util.List;

/**
 * Same lookup as SequenceLoader. Its result is the baseline that onSequenceChanged compares the
 * edited order against.
 */
public final class DailySettingActivity$SavedSequenceLoader extends j_2 implements a_2 {
    public static final DailySettingActivity$SavedSequenceLoader INSTANCE = new DailySettingActivity$SavedSequenceLoader();

    public DailySettingActivity$SavedSequenceLoader() {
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

        // With nothing stored, the baseline is the default list, so an unchanged default order
        // counts as no changes.
        result = DailyCardConfig.Companion.getDefaultConfigList();
        return result;
    }
}
