/*
 * Shared callback object whose host is cast according to the callback that fires. onStyleChanged
 * treats host as a GeneralSettingsActivity and starts UnitSetActivity from it, ignoring the style
 * argument. onLoadMoreRequested treats host as a WorkoutSummaryFragment and calls its static
 * requestLoadMore. A host of the other type makes the cast throw ClassCastException.
 */
package app.daily.recent;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;
import com.zaldadex.workout.framework.feature.me.UnitSetActivity;

import app.text.style.StyleListener;
import app.text.style.TextStyle;

import kotlin.jvm.internal.Intrinsics;

public final class UnitSettingsHandler implements BaseQuickAdapter.RequestLoadMoreListener, StyleListener {
    public final Object host;

    public UnitSettingsHandler(Object obj) {
        this.host = obj;
    }

    @Override
    public final void onStyleChanged(TextStyle textStyle) {
        Activity activity = (GeneralSettingsActivity) host;
        int flags = GeneralSettingsActivity.flags;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, UnitSetActivity.class));
    }

    @Override
    public final void onLoadMoreRequested() {
        WorkoutSummaryFragment.requestLoadMore((WorkoutSummaryFragment) host);
    }
}
