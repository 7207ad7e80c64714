package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Exercises that have no live coach video: they play their frames even in live mode. None is known. */
public final class LiveActionIds {
    public static final Set<Integer> ids = new HashSet<>();

    /** The same ids, under the name the exercise-info screen reads. */
    public static final Set<Integer> nonLiveIds = ids;

    private LiveActionIds() {
    }
}
