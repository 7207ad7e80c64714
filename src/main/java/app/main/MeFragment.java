/*
 * Extends the base settings screen by sending each menu click to the matching screen or action and
 * by caching view lookups. The view map is emptied in onDestroyView and clearViewCache.
 */
package app.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;
import com.zaldadex.workout.framework.feature.me.LanguageSetActivity;
import com.zaldadex.workout.framework.feature.me.ProfileActivity;
import com.zaldadex.workout.framework.feature.me.TTSSettingsActivity;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity;

import app.core.PlayStoreRater;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.me.MeHost;

public final class MeFragment extends app.me.MeFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override // app.base.BaseFragment
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override // app.me.MeFragment
    public void onMenuItemClick(int menuId) {
        // Clicks are ignored when isAdded() is false.
        if (!isAdded()) {
            return;
        }
        // The host value must be non-null, and requireNonNull throws if it is not.
        MeHost value = (MeHost) meHost.getValue();
        Activity activity = getHostActivity();
        Objects.requireNonNull(value);
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Each of these ids opens exactly one activity; the feedback entry goes through
        // FeedbackActivity.start with "me" as its source.
        if (menuId == R.id.me_general_settings) {
            activity.startActivity(new Intent(activity, GeneralSettingsActivity.class));
        } else if (menuId == R.id.me_workout_settings) {
            activity.startActivity(new Intent(activity, WorkoutSettingsActivity.class));
        } else if (menuId == R.id.me_voice_options) {
            activity.startActivity(new Intent(activity, TTSSettingsActivity.class));
        } else if (menuId == R.id.me_language) {
            activity.startActivity(new Intent(activity, LanguageSetActivity.class));
        } else if (menuId == R.id.me_health_data) {
            activity.startActivity(new Intent(activity, ProfileActivity.class));
        } else if (menuId == R.id.me_feedback) {
            FeedbackActivity.start(activity, "me");
        }
        // This check is separate from the chain above, and any id not matched in either place does
        // nothing.
        if (menuId == R.id.me_rate_us) {
            PlayStoreRater.rate(getHostActivity(), null);
        }
    }

    @Override // app.me.MeFragment
    public View findViewById(int view_id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(view_id));
        if (view == null) {
            View view2 = getView();
            if (view2 != null && (view = view2.findViewById(view_id)) != null) {
                map.put(Integer.valueOf(view_id), view);
                return view;
            }
            return null;
        }
        return view;
    }
}
