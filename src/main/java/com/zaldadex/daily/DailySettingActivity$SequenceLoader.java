/*
 * Lazily supplies the editable card order for the settings screen: the list inside the stored
 * daily card config, or the default list when no config or no list is stored.
 */
package com.zaldadex.daily;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.zaldadex.daily.data.DailySp;
import com.zaldadex.daily.model.DailyCardConfig;

import java.util.List;

public final class DailySettingActivity$SequenceLoader extends Lambda<Object> implements Function0<Object> {
    public static final DailySettingActivity$SequenceLoader INSTANCE = new DailySettingActivity$SequenceLoader();

    public DailySettingActivity$SequenceLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Read from preferences when the lazy first asks for its value; a null here falls through
        // to the default below.
        DailyCardConfig config = DailySp.instance.getDailyCardConfig2();
        List<Integer> result;
        if (config != null) {
            List<Integer> configList = config.getConfigList();
            if (configList != null) {
                result = configList;
                return result;
            }
        }

        result = DailyCardConfig.Companion.getDefaultConfigList();
        return result;
    }
}
