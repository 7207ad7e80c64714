/*
 * Stand-in for the source ordering of the maker's ad mediation SDK (not served here), which the
 * shrinker merged into a class named base.BaseFragment.
 */
package base;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import adconfig.AdConfig;

public class BaseFragment {

    /**
     * Puts the sources in the order that order, a JSON array of source names, gives. A name ends
     * with the key of its source ("a-v-h" names key h); sources that no name matches are dropped.
     * A malformed order leaves the list as it is.
     */
    public static void applyAdOrder(String order, ArrayList configs) {
        ArrayList<Object> sorted = new ArrayList<>();
        try {
            JSONArray names = new JSONArray(order);
            for (int i = 0; i < names.length(); i++) {
                String name = names.optString(i);
                for (Object item : configs) {
                    if (item instanceof AdConfig && !sorted.contains(item) && name.endsWith("-" + ((AdConfig) item).key)) {
                        sorted.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        configs.clear();
        configs.addAll(sorted);
    }
}
