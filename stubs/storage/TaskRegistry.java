/*
 * Stand-in for the provider registry of the Google Play services library (not served here): the
 * providers that have delivered a result.
 */
package storage;

import java.util.ArrayList;
import java.util.List;

public final class TaskRegistry {
    public static final TaskRegistry INSTANCE = new TaskRegistry();

    private final List<TaskProvider> providers = new ArrayList<>();

    private TaskRegistry() {
    }

    public synchronized void register(TaskProvider provider) {
        if (!providers.contains(provider)) {
            providers.add(provider);
        }
    }
}
