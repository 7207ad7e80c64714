package app.debug;

import android.widget.CompoundButton;

import zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity;

import com.google.android.gms.internal.ads.gq0;

import concurrency.Dispatchers;

import app.lifecycle.ScopeUtils;

/**
 * Launches SeedHistoryCoroutine in the activity's lifecycle scope on every change, checked or not,
 * so each toggle adds another history.
 */
public final class WorkoutSeedToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugActivity activity;

    public WorkoutSeedToggleListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DebugActivity activity = this.activity;
        gq0.v(ScopeUtils.lifecycleScope(activity), Dispatchers.b, 0, new SeedHistoryCoroutine(activity, null), 2, null);
    }
}
