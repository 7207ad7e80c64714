/*
 * Click handler that reopens a recent workout from the list fragment, resuming at the day stored
 * in the record.
 */
package app.workout.convert;

import android.view.View;

import permission.guide.UnitConverter;

import zalledex.armworkoutformen.armexercises.ui.adapter.workout.WorkoutFragmentAdapter;

import com.zaldadex.workout.data.model.RecentWorkout;

public final class RecentWorkoutClickListener implements View.OnClickListener {
    public final WorkoutFragmentAdapter adapter;
    public final RecentWorkout recentWorkout;

    public RecentWorkoutClickListener(WorkoutFragmentAdapter adapter, RecentWorkout recentWorkout) {
        this.adapter = adapter;
        this.recentWorkout = recentWorkout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        WorkoutFragmentAdapter adapter = this.adapter;
        RecentWorkout recentWorkout = this.recentWorkout;
        // getWorkoutId returns a Long, so a null id throws here when it is unboxed.
        Long workoutId = recentWorkout.getWorkoutId();
        long longValue = workoutId.longValue();
        int day = recentWorkout.getDay();
        // The tag follows the same rule as the dialog listener: "home" if isHomeWorkout accepts
        // the id, otherwise "dis".
        UnitConverter.openWorkout(adapter.getFragment(), longValue, day, UnitConverter.isHomeWorkout(longValue) ? "home" : "dis");
    }
}
