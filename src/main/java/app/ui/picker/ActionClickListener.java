/*
 * Routes a click to one of several screens, chosen by an integer action code fixed at
 * construction, with the screen held as an untyped owner. Codes 0, 2, 3 and any other value make
 * one call on the owner: select an option, run the reminder action, finish the activity, or
 * dismiss the dialog. Code 1 compares the display-order fragment's saved list and status map with
 * its current ones. On any difference it writes them both to a JSON preference and to a daily card
 * configuration, then finishes.
 */
package app.ui.picker;

import android.view.View;

import com.zaldadex.daily.data.DailySp;
import com.zaldadex.daily.model.DailyCardConfig;
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity;
import com.zaldadex.workout.lanredor.activity.DrinkReminderActivity;
import com.cytevex.widget.picker.WeightRecordDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import app.dailyreport.DisplayOrderFragment;
import app.settings.DisplayOrderPreferences;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import com.chibatching.kotpref.pref.AbstractPref;
import kotlin.Pair;
import ordering.DisplayOrderSnapshot;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 3 falls to the default branch,
     * which treats the owner as a weight dialog.
     */
    public final int action;
    /**
     * Screen the click acts on; its runtime type must match the action code, since each branch
     * casts it and a mismatch throws ClassCastException.
     */
    public final Object owner;

    public ActionClickListener(Object obj, int i) {
        this.action = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GuideFocusFragment guideFocusFragment = (GuideFocusFragment) this.owner;
                Intrinsics.checkNotNullParameter(guideFocusFragment, "this$0");
                guideFocusFragment.selectOption(1L);
                return;
            case 1:
                DisplayOrderFragment displayOrderFragment = (DisplayOrderFragment) this.owner;
                int orderFlag = DisplayOrderFragment.initialFlag;
                Intrinsics.checkNotNullParameter(displayOrderFragment, "this$0");
                // Nothing is written when both the list and the map equal the current values; the
                // activity is still finished at the end of the branch.
                if (!Intrinsics.areEqual(displayOrderFragment.savedDataList, displayOrderFragment.getDataList()) || !Intrinsics.areEqual(displayOrderFragment.savedStatusMap, displayOrderFragment.getStatusMap())) {
                    // The saved values are the ones persisted, with the current getter values
                    // standing in for whichever saved field is null.
                    List<Integer> dataList = displayOrderFragment.savedDataList;
                    if (dataList == null) {
                        dataList = displayOrderFragment.getDataList();
                    }
                    Map<Integer, Boolean> statusMap = displayOrderFragment.savedStatusMap;
                    if (statusMap == null) {
                        statusMap = displayOrderFragment.getStatusMap();
                    }
                    DisplayOrderSnapshot snapshot = new DisplayOrderSnapshot(dataList, statusMap);
                    DisplayOrderPreferences displayOrderPreferences = DisplayOrderPreferences.instance;
                    String str = "";
                    try {
                        List<Integer> list = snapshot.dataList;
                        // A null or empty list or map is replaced by the snapshot's fill result
                        // before serialising.
                        if (list == null || list.isEmpty()) {
                            snapshot.dataList = snapshot.fillDataList();
                        }
                        Map<Integer, Boolean> map = snapshot.statusMap;
                        if (map == null || map.isEmpty()) {
                            snapshot.statusMap = snapshot.fillStatusMap();
                        }
                        JSONObject json = new JSONObject();
                        JSONArray dataArray = new JSONArray();
                        // Writes dataCount entries from dataList, so the list must hold at least
                        // that many items or get throws IndexOutOfBoundsException, which the
                        // JSONException catch does not handle.
                        for (int index = 0; index < snapshot.dataCount; index++) {
                            dataArray.put(index, snapshot.dataList.get(index).intValue());
                        }
                        json.put("dataList", dataArray);
                        JSONArray statusArray = new JSONArray();
                        // Status keys run from 1 to statusCount and each value goes to the array
                        // index equal to its key, so a reader finds key k at index k.
                        for (int key = 1; key <= snapshot.statusCount; key++) {
                            statusArray.put(key, snapshot.statusMap.get(Integer.valueOf(key)));
                        }
                        json.put("statusMap", statusArray);
                        String jsonString = json.toString();
                        Intrinsics.checkNotNullExpressionValue(jsonString, "json.toString()");
                        str = jsonString;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The JSON string is stored through the kotpref delegate for the first
                    // declared property of DisplayOrderPreferences.
                    ReadWriteProperty ordersDelegate = DisplayOrderPreferences.ordersPref;
                    KProperty<Object> property = DisplayOrderPreferences.p[0];
                    ((AbstractPref) ordersDelegate).setValue(displayOrderPreferences, property, str);
                    // translate the order ids into daily card ids
                    ArrayList configList = new ArrayList();
                    Iterator<Integer> it = snapshot.dataList.iterator();
                    while (it.hasNext()) {
                        // The mapping is fixed: 1 becomes 4, 2 becomes 5, 3 becomes 1, 4 becomes
                        // 2, 5 becomes 3, and anything else becomes -1; for example the order [3,
                        // 1, 2] becomes the card list [1, 4, 5].
                        int intValue = it.next().intValue();
                        if (intValue == 1) {
                            intValue = 4;
                        } else if (intValue == 2) {
                            intValue = 5;
                        } else if (intValue == 3) {
                            intValue = 1;
                        } else if (intValue == 4) {
                            intValue = 2;
                        } else if (intValue == 5) {
                            intValue = 3;
                        } else {
                            intValue = -1;
                        }
                        configList.add(Integer.valueOf(intValue));
                    }
                    Boolean bool = Boolean.TRUE;
                    // Every card id starts enabled, so a card with no carried-over flag stays
                    // true.
                    Pair[] defaultStatus = {new Pair(4, bool), new Pair(5, bool), new Pair(1, bool), new Pair(2, bool), new Pair(3, bool)};
                    HashMap cardStatusMap = new HashMap(kotlin.collections.MapsKt.mapCapacity(defaultStatus.length));
                    MapsKt.putAll(cardStatusMap, defaultStatus);
                    Iterator it2 = snapshot.statusMap.entrySet().iterator();
                    while (it2.hasNext()) {
                        Map.Entry entry = (Map.Entry) it2.next();
                        // Only order keys 1 and 2 carry their flag over, onto card ids 4 and 5;
                        // for example {1=false, 3=false} gives card 4 false and cards 5, 1, 2 and
                        // 3 true.
                        if (((Number) entry.getKey()).intValue() == 1) {
                            cardStatusMap.put(4, entry.getValue());
                        } else if (((Number) entry.getKey()).intValue() == 2) {
                            cardStatusMap.put(5, entry.getValue());
                        }
                    }
                    // The new config's list and map are cleared before filling, so only the
                    // translated values are stored through DailySp.
                    DailyCardConfig dailyCardConfig = new DailyCardConfig();
                    dailyCardConfig.getConfigList().clear();
                    dailyCardConfig.getConfigList().addAll(configList);
                    dailyCardConfig.getCardStatusMap().clear();
                    dailyCardConfig.getCardStatusMap().putAll(cardStatusMap);
                    DailySp.INSTANCE.setDailyCardConfig(dailyCardConfig);
                    // -1 is Activity.RESULT_OK, set only when something was saved, so the caller
                    // can tell a change happened.
                    displayOrderFragment.requireActivity().setResult(-1);
                }
                displayOrderFragment.requireActivity().finish();
                return;
            case 2:
                ReminderSetActivity reminderSetActivity = (ReminderSetActivity) this.owner;
                int reminderFlag = ReminderSetActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(reminderSetActivity, "this$0");
                reminderSetActivity.onActionClick();
                return;
            case 3:
                DrinkReminderActivity drinkReminderActivity = (DrinkReminderActivity) this.owner;
                int drinkFlag = DrinkReminderActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(drinkReminderActivity, "this$0");
                drinkReminderActivity.finish();
                return;
            default:
                WeightRecordDialog weightRecordDialog = (WeightRecordDialog) this.owner;
                int dialogFlag = WeightRecordDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(weightRecordDialog, "this$0");
                weightRecordDialog.dismiss();
                return;
        }
    }
}
