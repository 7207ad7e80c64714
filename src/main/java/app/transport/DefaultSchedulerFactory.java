/*
 * Provider that builds a new `DefaultEventScheduler` on each `get()` from five injected providers.
 * The providers are read at call time, and their results go to the constructor in the order it
 * declares.
 */
package app.transport;

import app.backends.BackendRegistry;
import javax.inject.Provider;
import app.persistence.EventStore;
import app.scheduling.WorkScheduler;
import app.sync.Synchronizer;

import java.util.concurrent.Executor;

public final class DefaultSchedulerFactory implements Provider {
  public final Provider<Executor> executorProvider;
  public final Provider<BackendRegistry> backendRegistryProvider;
  public final Provider<WorkScheduler> workSchedulerProvider;
  public final Provider<EventStore> eventStoreProvider;
  public final Provider<Synchronizer> synchronizerProvider;

  public DefaultSchedulerFactory(Provider<Executor> executor, Provider<BackendRegistry> backendRegistry,
                                 Provider<WorkScheduler> workScheduler, Provider<EventStore> eventStore,
                                 Provider<Synchronizer> synchronizer) {
    executorProvider = executor;
    backendRegistryProvider = backendRegistry;
    workSchedulerProvider = workScheduler;
    eventStoreProvider = eventStore;
    synchronizerProvider = synchronizer;
  }

  @Override
  public Object get() {
    // The argument order must match the `DefaultEventScheduler` constructor: executor, registry,
    // work scheduler, store, synchronizer.
    return new DefaultEventScheduler(executorProvider.get(),
            backendRegistryProvider.get(),
            workSchedulerProvider.get(),
            eventStoreProvider.get(),
            synchronizerProvider.get());
  }
}
