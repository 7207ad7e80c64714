/*
 * Shared callback object whose host is cast to a different type depending on which callback fires.
 * onStyleChanged treats host as a GeneralSettingsActivity and starts ReminderSetActivity from it,
 * ignoring the style argument. onLoadMoreRequested treats host as a WorkoutSummaryFragment and
 * forwards to its static requestLoadMore. A host of the wrong type for the callback used makes the
 * cast throw ClassCastException.
 */
package app.daily.recent;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity;

import app.text.style.StyleListener;
import app.text.style.TextStyle;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralSettingsHandler implements BaseQuickAdapter.RequestLoadMoreListener, StyleListener {
    public final Object host;

    public GeneralSettingsHandler(Object obj) {
        this.host = obj;
    }

    @Override
    public final void onStyleChanged(TextStyle textStyle) {
        Activity activity = (GeneralSettingsActivity) host;
        int flags = GeneralSettingsActivity.flags;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, ReminderSetActivity.class));
    }

    @Override
    public final void onLoadMoreRequested() {
        WorkoutSummaryFragment.requestLoadMore((WorkoutSummaryFragment) host);
    }
}
