/*
 * Lazily supplies the baseline card order that the settings screen compares its edited order
 * against to decide whether there are unsaved changes.
 */
package com.zaldadex.daily;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.zaldadex.daily.data.DailySp;
import com.zaldadex.daily.model.DailyCardConfig;

import java.util.List;

public final class DailySettingActivity$SavedSequenceLoader extends Lambda<Object> implements Function0<Object> {
    public static final DailySettingActivity$SavedSequenceLoader INSTANCE = new DailySettingActivity$SavedSequenceLoader();

    public DailySettingActivity$SavedSequenceLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        DailyCardConfig config = DailySp.instance.getDailyCardConfig2();
        List<Integer> result;
        if (config != null) {
            List<Integer> configList = config.getConfigList();
            if (configList != null) {
                result = configList;
                return result;
            }
        }

        // Reached when nothing is stored or the stored config has no list, so the baseline is then
        // the default order.
        result = DailyCardConfig.Companion.getDefaultConfigList();
        return result;
    }
}
