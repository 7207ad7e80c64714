package health;

import java.util.List;

/**
 * Step data for the calories history: the time of the oldest step record (0 or less when there is
 * none) and the step calories of each day between two times.
 */
public interface HealthTrackDataProvider {

    long getOldestStatTime();

    List<Float> getWeekSteps(long startTime, long endTime);
}
