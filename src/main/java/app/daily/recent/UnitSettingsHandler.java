package app.daily.recent;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;
import com.zaldadex.workout.framework.feature.me.UnitSetActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import app.text.style.StyleListener;
import app.text.style.TextStyle;

import qd.r_2;
import qd.s_2;
import qd.v;

import kotlin.jvm.internal.Intrinsics;

/**
 * As in GeneralSettingsHandler, host is cast per method, so each method needs a host of the type
 * it casts to.
 */
public final class UnitSettingsHandler implements BaseQuickAdapter.RequestLoadMoreListener, StyleListener, v.a_2 {
    public final Object host;

    public UnitSettingsHandler(Object obj) {
        this.host = obj;
    }

    @Override
    public final void onStyleChanged(TextStyle textStyle) {
        // Any style change opens the unit screen; the style value is ignored.
        Activity activity = (GeneralSettingsActivity) host;
        int flags = GeneralSettingsActivity.flags;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, UnitSetActivity.class));
    }

    // Hands the target to the given receiver.
    @Override
    public final void f(Object obj, Object obj2) {
        r_2 target = (r_2) host;
        OnCompleteListener receiver = (OnCompleteListener) obj;
        HashMap<Integer, HashSet<Integer>> idMap = r_2.j;
        Objects.requireNonNull(target);
        s_2.c.a(target);
        // Unlike the request-based variant, the receiver gets the host itself.
        receiver.onComplete(target);
    }

    @Override
    public final void onLoadMoreRequested() {
        WorkoutSummaryFragment.requestLoadMore((WorkoutSummaryFragment) host);
    }
}
