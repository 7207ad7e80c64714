/*
 * Serves three host types through one target object: an interstitial ad result on MainActivity, a
 * reset-progress confirmation on WorkoutSettingsActivity, and row-view creation on MeFragment.
 * Each method casts the target to its own host, so the target must match the method that will be
 * called.
 */
package app.workout.callbacks;

import adloader.AdLoader;

import adtimer.AdTimer;

import analytics.Analytics;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;

import app.base.BaseFragment;
import app.fit.CountryResolver;
import app.listener.DialogClickListener;
import app.me.ClickableItem;
import app.me.MeFragment;
import app.text.style.StyleListener;
import app.text.style.TextStyle;

import com.zaldadex.workout.framework.feature.me.GoogleFitRowView;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity;
import com.cytevex.widget.CustomAlertDialog;
import com.zj.lib.setting.base.BaseRowView;
import com.zj.lib.setting.view.GroupConfig;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsRowCallback implements AdLoader.LoadResultCallback,
        GroupConfig.RowFactory, StyleListener {
    public final Object target;

    public SettingsRowCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean shown) {
        MainActivity activity = (MainActivity) this.target;
        int defaultPage = MainActivity.DEFAULT_PAGE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (shown) {
            // Seconds since AdTimer.startTime, cut down by integer division. A start 125,400 ms
            // earlier gives 125, and the event detail becomes the country code, then &back&, then
            // 125.
            long elapsedSeconds = (System.currentTimeMillis() - AdTimer.startTime) / 1000L;
            StringBuilder detailBuilder = new StringBuilder();
            detailBuilder.append(CountryResolver.INSTANCE.getCountryCode(activity));
            detailBuilder.append("&back&");
            detailBuilder.append(elapsedSeconds);
            String detail = detailBuilder.toString();
            Intrinsics.checkNotNullParameter(detail, "detail");
            Analytics.logEvent(activity, "ad_int_new_show", detail);
        }
    }


    @Override
    public void onStyleChanged(TextStyle data) {
        WorkoutSettingsActivity activity = (WorkoutSettingsActivity) this.target;
        int defaultFlag = WorkoutSettingsActivity.defaultFlag;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        try {
            // Any exception while building or showing the dialog is printed and swallowed, so the
            // settings screen stays open with no prompt.
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
            String message = activity.getString(R.string.restart_progress);
            builder.setMessage(message);
            // Only the positive button gets a listener, DialogClickListener with mode 1; the
            // negative button is given none.
            builder.setPositiveButton(activity.getString(R.string.action_ok), new DialogClickListener(activity, 1));
            builder.setNegativeButton(activity.getString(R.string.action_cancel), null);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public BaseRowView createView(TextStyle data) {
        BaseFragment fragment = (MeFragment) this.target;
        int defaultState = MeFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // ClickableItem rows get a new row view built on the fragment's activity; every other row
        // gets null.
        return data instanceof ClickableItem ? new GoogleFitRowView(fragment.getMActivity()) : null;
    }
}
