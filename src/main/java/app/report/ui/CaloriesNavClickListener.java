/*
 * Routes a click to one of several screens, chosen by the kind code given at construction. The
 * owner is cast to the type its kind expects, so a mismatched pair throws ClassCastException at
 * click time, not at construction. Kind 0 opens MainActivity on page 0, kind 1 hands the click to
 * the workout dialog fragment, kind 2 opens the sound settings screen, and kind 3 selects the
 * first guide option.
 */
package app.report.ui;

import android.content.Intent;
import android.view.View;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.SoundSettingActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyCaloriesDetailActivity;

import com.zaldadex.daily.detail.calories.CaloriesDetailActivity;

import zalledex.armworkoutformen.armexercises.ui.activity.workout.MyDialogWorkoutFragment;

import app.dialog.ExerciseFragment;

import app.ui.picker.GuideOptionFragment;

public final class CaloriesNavClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: values 0 to 3 each have their own case, and any other value
     * falls to default.
     */
    public final int kind;
    /**
     * Host the chosen branch acts on, held as Object because each kind needs a different type.
     */
    public final Object owner;

    public CaloriesNavClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MyCaloriesDetailActivity myCaloriesDetailActivity = (MyCaloriesDetailActivity) owner;
                int defaultValue = MyCaloriesDetailActivity.DEFAULT_VALUE;
                // The detail activity serves as the Context for the intent, and page 0 is passed
                // as an extra to MainActivity.
                Intent intent = new Intent(myCaloriesDetailActivity, MainActivity.class);
                intent.putExtra("page", 0);
                myCaloriesDetailActivity.startActivity(intent);
                return;
            case 1:
                MyDialogWorkoutFragment workoutFragment = (MyDialogWorkoutFragment) owner;
                int workoutDefaultValue = MyDialogWorkoutFragment.DEFAULT_VALUE;
                workoutFragment.onActionClicked();
                return;
            case 2:
                ExerciseFragment exerciseFragment = (ExerciseFragment) owner;
                int stateIdle = ExerciseFragment.DEFAULT_VALUE;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this branch only works while the fragment is attached.
                exerciseFragment.startActivity(new Intent(exerciseFragment.requireContext(), SoundSettingActivity.class));
                return;
            case 3:
                GuideOptionFragment guideOptionFragment = (GuideOptionFragment) owner;
                int initialSelection = GuideOptionFragment.INITIAL_SELECTION;
                // Selects option index 0, the first option.
                guideOptionFragment.selectOption(0);
                return;
            default:
                CaloriesDetailActivity caloriesDetailActivity = (CaloriesDetailActivity) owner;
                int caloriesDefaultValue = CaloriesDetailActivity.DEFAULT_VALUE;
                return;
        }
    }
}
