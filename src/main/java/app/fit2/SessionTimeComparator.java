/*
 * Orders GoogleFitWorkout items by end time, earliest first. An element of any other type throws
 * ClassCastException.
 */
package app.fit2;

import java.util.Comparator;

public final class SessionTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((GoogleFitWorkout) first).endTime), Long.valueOf(((GoogleFitWorkout) second).endTime));
    }
}
