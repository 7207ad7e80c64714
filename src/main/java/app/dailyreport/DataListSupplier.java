/*
 * Supplies the display order of report items as a list of integers through c().
 * DisplayOrderFragment wraps INSTANCE in LazyKt.lazy, so the list is computed once per fragment
 * and serves as the baseline that onStatusChanged compares against. A non-empty stored JSON gives
 * the values of its dataList array, and an empty one gives the ordinal values of getAllTypes.
 */
package app.dailyreport;

import app.settings.DisplayOrderPreferences;
import bj.a_2;
import kotlin.jvm.internal.Lambda;
import q.IntEnums;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DataListSupplier extends Lambda implements a_2 {
    public static final DataListSupplier INSTANCE = new DataListSupplier();

    public DataListSupplier() {
        // An arity of 0 matches the no-argument c().
        super(0);
    }

    @Override
    public Object c() {
        new ArrayList<>();
        new LinkedHashMap<>();
        List<Integer> dataList = new ArrayList<>();
        DisplayOrderPreferences preferences = DisplayOrderPreferences.instance;
        boolean hasSavedOrder = preferences.getOrders2().length() > 0;
        if (hasSavedOrder) {
            dataList = new ArrayList<>();
            LinkedHashMap<Integer, Boolean> statusMap = new LinkedHashMap<>();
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
                // The list always gets 8 entries, and missing indices or an absent array give 0.
                // For example, a stored [3,1,2] yields [3,1,2,0,0,0,0,0].
                for (int i = 0; i < 8; i++) {
                    dataList.add(i, orderArray != null ? orderArray.optInt(i) : 0);
                }
                // statusMap holds the entries for keys 1 and 2.
                for (int i = 1; ; i++) {
                    statusMap.put(i, statusMapArray != null ? statusMapArray.optBoolean(i) : true);
                    if (i == 2) {
                        break;
                    }
                }
            } catch (JSONException e) {
                // Invalid JSON fails in the JSONObject constructor before any add, so an empty
                // list is returned.
                e.printStackTrace();
            }
        } else {
            // With no stored order, every value from getAllTypes passes through IntEnums.ordinal in array
            // order.
            for (int type : ContentsJsonAdapter.getAllTypes()) {
                dataList.add(IntEnums.ordinal(type));
            }
        }
        return dataList;
    }
}
