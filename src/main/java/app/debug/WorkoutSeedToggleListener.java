/*
 * Switch listener that launches SeedHistoryCoroutine in the activity's lifecycle scope on the IO
 * dispatcher whenever the switch changes, whether it is turned on or off.
 */
package app.debug;

import android.widget.CompoundButton;

import zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity;


import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.LifecycleOwnerKt;

public final class WorkoutSeedToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugActivity activity;

    public WorkoutSeedToggleListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DebugActivity activity = this.activity;
        // lifecycleScope cancels the job when the activity is destroyed, but since the body never
        // suspends, a run already started goes on to its end.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SeedHistoryCoroutine(activity, null));
    }
}
