/*
 * Handles a dialog button by counting one more finished round for the host's current plan and then
 * restarting that plan. The plan id picks a slot in a JSON array stored in AppPreferences, and
 * that slot's count is raised by one and written back. Then the plan's workout progress is reset,
 * the day list drops its footers and redraws, a refresh event is posted, and a UI update is queued
 * on the list.
 */
package app.level;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import app.dialog.DelayedUiUpdater;
import analytics.AnalyticsHelper;
import app.settings.AppPreferences;
import permission.guide.UnitConverter;

import androidx.lifecycle.helper.utils.WorkoutProgressSp;

import org.json.JSONArray;

public final class DayProgressClickListener implements DialogInterface.OnClickListener {
    public final IndexTypePagesFragment host;

    public DayProgressClickListener(IndexTypePagesFragment indexTypePagesFragment) {
        this.host = indexTypePagesFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            IndexTypePagesFragment host = this.host;
            long id = host.planId;
            int currentPos;
            // Ids 100001/100004 map to slot 0, 100002/100005 to 1 and 100003/100006 to 2. Any
            // other id falls to slot 0.
            if (id == 100001 || id == 100004) {
                currentPos = 0;
            } else if (id == 100002 || id == 100005) {
                currentPos = 1;
            } else if (id == 100003 || id == 100006) {
                currentPos = 2;
            } else {
                currentPos = 0;
            }
            // Plans for which UnitConverter.isDumbbellPlan is true are shifted by 3, into slots 3
            // to 5.
            if (UnitConverter.isDumbbellPlan(id)) {
                currentPos += 3;
            }
            JSONArray jsonArray = new JSONArray(AppPreferences.INSTANCE.getIndex30DaysFinishedTimePref());
            // Pads a short array with 1s so the slot exists before it is read. For example, stored
            // [2] with slot 1 becomes [2,1], and the increment below then writes [2,2].
            for (int index = jsonArray.length(); index <= currentPos; ++index) {
                jsonArray.put(1);
            }
            AppPreferences.INSTANCE.setIndex30DaysFinishedTimePref(
                    jsonArray
                            .put(currentPos, Integer.parseInt(jsonArray.opt(currentPos).toString()) + 1)
                            .toString()
            );
            WorkoutProgressSp.INSTANCE.resetProgress(host.planId);
            if (host.dayListAdapter != null) {
                host.dayListAdapter.removeAllFooterView();
            }
            if (host.dayListAdapter != null) {
                host.dayListAdapter.notifyDataSetChanged();
            }
            // Same event name that LevelHeadCardsFragment returns from getEventNames.
            AnalyticsHelper.Companion.getInstance().post("daily_home_refresh");
            RecyclerView recyclerView = (RecyclerView) host.findCachedView(R.id.rv_day_list);
            if (recyclerView != null) {
                recyclerView.post(new DelayedUiUpdater(host, 1));
            }
        } catch (Throwable e) {
            // A bad stored string or count surfaces unchanged through sneakyThrow. The outer throw
            // never runs but lets the method compile.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception (such as a JSON parse error) unchanged from a method that cannot declare it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
