/*
 * When the switch is turned on, saves progress 1, 1 through WorkoutProgressSp for days 0 to 29 of
 * six workout ids, 100001 to 100006, making 180 writes in all. Turning it off saves nothing and
 * clears nothing.
 */
package app.debug;

import android.widget.CompoundButton;

import androidx.lifecycle.helper.utils.WorkoutProgressSp;

public final class WorkoutProgressSeeder implements CompoundButton.OnCheckedChangeListener {
    public static final WorkoutProgressSeeder INSTANCE = new WorkoutProgressSeeder();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Each loop covers day indexes 0 to 29 for a single id; the six loops differ only in
            // the id.
            for (int i = 0; i < 30; i++) {
                WorkoutProgressSp.INSTANCE.saveDayProgress(i, 1, 1, 100001L);
            }
            for (int i = 0; i < 30; i++) {
                WorkoutProgressSp.INSTANCE.saveDayProgress(i, 1, 1, 100002L);
            }
            for (int i = 0; i < 30; i++) {
                WorkoutProgressSp.INSTANCE.saveDayProgress(i, 1, 1, 100003L);
            }
            for (int i = 0; i < 30; i++) {
                WorkoutProgressSp.INSTANCE.saveDayProgress(i, 1, 1, 100004L);
            }
            for (int i = 0; i < 30; i++) {
                WorkoutProgressSp.INSTANCE.saveDayProgress(i, 1, 1, 100005L);
            }
            for (int i = 0; i < 30; i++) {
                WorkoutProgressSp.INSTANCE.saveDayProgress(i, 1, 1, 100006L);
            }
        }
    }
}
