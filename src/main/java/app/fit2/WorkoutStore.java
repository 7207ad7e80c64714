/*
 * Source of GoogleFitWorkout records, with a check for whether there are any.
 */
package app.fit2;

import java.util.List;

public interface WorkoutStore {
    boolean hasWorkouts();
    List<GoogleFitWorkout> getWorkouts();
}
