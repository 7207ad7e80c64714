package k.a.a.k.m.e.u;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chibatching.kotpref.pref.AbstractPref;
import com.zaldadex.daily.data.DailySp;
import com.zaldadex.daily.model.DailyCardConfig;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.settings.DisplayOrderPreferences;
import zalledex.armworkoutformen.armexercises.ui.fragment.reports.setting.DisplayOrderFragment;

/**
 * The save button of the report display order screen. It stores the last edited order and shown
 * states in the form DataListSupplier and StatusMapSupplier read back ({"dataList": [...],
 * "statusMap": [null, step, water]}), hands the daily cards the same order and states, sets
 * RESULT_OK and closes the screen.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final DisplayOrderFragment fragment;

    public SaveClickListener(DisplayOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.requireActivity();
        List<Integer> dataList = fragment.lastOrderList;
        Map<Integer, Boolean> statusMap = fragment.lastStatusMap;
        // The button only shows after an edit, so both are set; without them nothing is written.
        if (dataList != null && statusMap != null) {
            String orders = "";
            try {
                JSONObject json = new JSONObject();
                JSONArray dataArray = new JSONArray();
                for (int index = 0; index < dataList.size(); index++) {
                    dataArray.put(index, dataList.get(index).intValue());
                }
                json.put("dataList", dataArray);
                JSONArray statusArray = new JSONArray();
                for (int key = 1; key <= 2; key++) {
                    Boolean shown = statusMap.get(key);
                    statusArray.put(key, shown == null || shown);
                }
                json.put("statusMap", statusArray);
                orders = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((AbstractPref) DisplayOrderPreferences.ordersPref).setValue(DisplayOrderPreferences.instance, DisplayOrderPreferences.p[0], orders);
            // Order ids 1 (steps) and 2 (water) are daily cards 4 and 5; ids 3, 4 and 5 are cards
            // 1, 2 and 3.
            DailyCardConfig config = new DailyCardConfig();
            for (Integer id : dataList) {
                int card = id == 1 ? 4 : id == 2 ? 5 : id >= 3 && id <= 5 ? id - 2 : -1;
                config.getConfigList().add(card);
                config.getCardStatusMap().put(card, id == 1 || id == 2 ? statusMap.get(id) == null || statusMap.get(id) : Boolean.TRUE);
            }
            DailySp.instance.setDailyCardConfig(config);
            activity.setResult(-1);
        }
        activity.finish();
    }
}
