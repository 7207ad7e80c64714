/*
 * Counts playback nodes for the current action and ends the action once enough have arrived.
 * Alternating exercises count nodes 0 and 2, and others count only node 0. Each counted node
 * raises savedCount; when it reaches the action's time plus one, the fragment stops its timer and
 * reports the action finished, and otherwise it refreshes progress.
 */
package app.dialog;

import app.exercise.ExerciseVo;

public final class PlaybackNodeListener implements io.reactivex.functions.Consumer {
    public final ExerciseFragment owner;

    public PlaybackNodeListener(ExerciseFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void accept(Object o) {
        ExerciseFragment fragment = owner;
        Integer node = (Integer) o;
        ExerciseVo actionInfo = fragment.workoutData.getCurrentActionInfo();
        boolean alternating = false;
        if (actionInfo != null && actionInfo.alternation) {
            alternating = true;
        }
        if (alternating) {
            if (node == 0 || node == 2) {
                int i = fragment.savedCount + 1;
                fragment.savedCount = i;
                // Example: with time 10, the node that takes savedCount to 11 finishes the action.
                int timeValue = fragment.workoutData.getCurrentAction().time + 1;
                if (i >= timeValue) {
                    fragment.stopTimer();
                    fragment.notifyActionFinished();
                } else {
                    fragment.updateProgress();
                }
            }
        } else {
            if (node == 0) {
                int i2 = fragment.savedCount + 1;
                fragment.savedCount = i2;
                int timeValue2 = fragment.workoutData.getCurrentAction().time + 1;
                if (i2 >= timeValue2) {
                    fragment.stopTimer();
                    fragment.notifyActionFinished();
                } else {
                    fragment.updateProgress();
                }
            }
        }
    }
}
