/*
 * Provider that builds a new `SystemJobScheduler` on each `get()`. It pulls the context, event
 * store and scheduler configuration from their providers at that moment. Nothing is cached, so
 * repeated calls return separate schedulers.
 */
package app.transport;

import android.content.Context;

import javax.inject.Provider;
import app.persistence.EventStore;
import app.scheduling.SchedulerConfig;
import app.scheduling.SystemJobScheduler;
import app.time.Clock;

/**
 * {@link SystemJobScheduler} factory that passes in application context.
 */
public final class ContextSchedulerFactory implements Provider {
  public final Provider<Context> contextProvider;
  public final Provider<EventStore> eventStoreProvider;
  public final Provider<SchedulerConfig> configProvider;
  public final Provider<Clock> clockProvider;

  public ContextSchedulerFactory(
      Provider<Context> contextProvider1,
      Provider<EventStore> eventStore,
      Provider<SchedulerConfig> eventSchedulerConfig,
      Provider<Clock> clock) {
    contextProvider = contextProvider1;
    eventStoreProvider = eventStore;
    configProvider = eventSchedulerConfig;
    clockProvider = clock;
  }

  @Override
  public Object get() {
    // Providers are resolved at call time rather than in the constructor, so each scheduler sees
    // whatever its providers hand out then.
    Context context = contextProvider.get();
    EventStore eventStore = eventStoreProvider.get();
    SchedulerConfig config = configProvider.get();
    Clock clock = clockProvider.get();
    return new SystemJobScheduler(context,
            eventStore,
            config);
  }
}
