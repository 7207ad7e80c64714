/*
 * Stand-in for a flag store of the Play services flag library (not served here), merged by the
 * shrinker into the app's PlanHelper. Nothing fetches flags, so load() finds no value.
 */
package plans;

import java.util.function.Supplier;

public final class PlanRepository {
    public static final Supplier<PlanRepository> instance = PlanRepository::new;

    public Object load() {
        return null;
    }
}
