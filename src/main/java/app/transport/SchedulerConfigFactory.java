/*
 * Builds the scheduler configuration: a delay and a maximum delay per priority, tied to the
 * injected clock. Three priorities get values. `DEFAULT` waits 30 s, `HIGHEST` waits 1 s, and
 * `VERY_LOW` waits a full day and also requires an unmetered network and an idle device. All three
 * cap their delay at 86,400,000 ms, which is 24 h.
 */
package app.transport;

import javax.inject.Provider;
import app.scheduling.ConfigValueImpl;
import app.scheduling.SchedulerConfig;
import app.scheduling.SchedulerConfigImpl;
import app.time.Clock;
import app.transportapi.Priority;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class SchedulerConfigFactory implements Provider {
    public final Provider<Clock> clockProvider;

    public SchedulerConfigFactory
            (Provider<Clock> clock)

    {

        clockProvider = clock;
    }

    @Override
    public Object get() {
        Clock clock = clockProvider.get();
        HashMap<Priority, SchedulerConfig.ConfigValue> map = new HashMap<>();
        Priority defaultPriority = Priority.DEFAULT;
        SchedulerConfig.ConfigValue.Builder defaultBuilder = SchedulerConfig.ConfigValue.builder();
        // 30000 ms is 30 s before a default-priority upload is attempted.
        defaultBuilder.setDelay(30000L);
        defaultBuilder.setMaxDelay(86400000L);
        map.put(defaultPriority, defaultBuilder.build());
        Priority highestPriority = Priority.HIGHEST;
        SchedulerConfig.ConfigValue.Builder highestBuilder = SchedulerConfig.ConfigValue.builder();
        highestBuilder.setDelay(1000L);
        highestBuilder.setMaxDelay(86400000L);
        map.put(highestPriority, highestBuilder.build());
        Priority veryLowPriority = Priority.VERY_LOW;
        SchedulerConfig.ConfigValue.Builder veryLowBuilder = SchedulerConfig.ConfigValue.builder();
        veryLowBuilder.setDelay(86400000L);
        veryLowBuilder.setMaxDelay(86400000L);
        // Only the very-low entry carries conditions; the other two are built with no flags.
        SchedulerConfig.Flag[] flags = {SchedulerConfig.Flag.NETWORK_UNMETERED, SchedulerConfig.Flag.DEVICE_IDLE};
        Set set = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
        // The cast reaches the implementation builder's `flags` field directly, so `builder()`
        // must return a `ConfigValueImpl.Builder` or this throws `ClassCastException`.
        ConfigValueImpl.Builder veryLowImplBuilder = (ConfigValueImpl.Builder) veryLowBuilder;
        Objects.requireNonNull(set, "Null flags");
        veryLowImplBuilder.flags = set;
        map.put(veryLowPriority, veryLowImplBuilder.build());
        Objects.requireNonNull(clock, "missing required property: clock");
        // The check counts keys against every `Priority` constant, so adding a priority without a
        // map entry makes every `get()` throw.
        if (map.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new SchedulerConfigImpl(clock, map);
    }
}
