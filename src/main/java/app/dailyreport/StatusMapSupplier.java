/*
 * Supplies the status flag of each report item as a map from key to Boolean, read from the stored
 * display-order JSON or built from defaults. DisplayOrderFragment wraps INSTANCE in LazyKt.lazy
 * and compares later edits against this result. The parsing matches DataListSupplier, but this
 * class returns the map and drops the order list it fills.
 */
package app.dailyreport;

import app.settings.DisplayOrderPreferences;
import bj.a_2;
import kotlin.jvm.internal.Lambda;
import q.IntEnums;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatusMapSupplier extends Lambda implements a_2 {
    public static final StatusMapSupplier INSTANCE = new StatusMapSupplier();

    public StatusMapSupplier() {
        super(0);
    }

    @Override
    public Object c() {
        new ArrayList<>();
        new LinkedHashMap<>();
        Map<Integer, Boolean> statusMap =
                new LinkedHashMap<>();
        DisplayOrderPreferences preferences = DisplayOrderPreferences.instance;
        boolean hasSavedOrder = preferences.getOrders2().length() > 0;
        if (hasSavedOrder) {
            List<Integer> dataList = new ArrayList<>();
            statusMap = new LinkedHashMap<>();
            String order = preferences.getOrders2();
            try {
                if (!dataList.isEmpty()) {
                    dataList.clear();
                }
                if (!statusMap.isEmpty()) {
                    statusMap.clear();
                }
                JSONObject o = new JSONObject(order);
                JSONArray orderArray = o.optJSONArray("dataList");
                JSONArray statusMapArray = o.optJSONArray("statusMap");
                for (int i = 0; i < 8; i++) {
                    dataList.add(i, orderArray != null ? orderArray.optInt(i) : 0);
                }
                // statusMap holds the entries for keys 1 and 2.
                for (int i = 1; ; i++) {
                    // Map keys 1 and 2 take array indices 1 and 2, so index 0 is never read.
                    // optBoolean gives false for a missing index, while an absent array gives
                    // true. For example, [false,true] yields {1=true, 2=false}.
                    statusMap.put(i, statusMapArray != null ? statusMapArray.optBoolean(i) : true);
                    if (i == 2) {
                        break;
                    }
                }
            } catch (JSONException e) {
                // Invalid JSON fails before any put, so the returned map is empty.
                e.printStackTrace();
            }
        } else {
            // With nothing stored, each type whose IntEnums.ordinal value is 1 or 2 gets an entry set to
            // true.
            for (int r : ContentsJsonAdapter.getAllTypes()) {
                int reportItemType = IntEnums.ordinal(r);
                if (reportItemType == 1 || reportItemType == 2) {
                    statusMap.put(IntEnums.ordinal(r), Boolean.TRUE);
                }
            }
        }
        // The result is a LinkedHashMap, so iteration follows insertion order, with key 1 before
        // key 2 after parsing.
        return statusMap;
    }
}
