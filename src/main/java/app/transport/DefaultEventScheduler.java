/*
 * Event scheduler that returns at once and does the real work on its executor. `schedule` wraps
 * the request in a `SchedulingRunnable`. That runnable reads this object's backend registry,
 * synchronizer, event store and work scheduler. The callback therefore fires on the executor's
 * thread, after `schedule` has returned.
 */
package app.transport;

import app.backends.BackendRegistry;
import app.callback.ScheduleCallback;
import app.persistence.EventStore;
import app.runtime.Event;
import app.runtime.EventContext;
import app.runtime.TransportRuntime;
import app.scheduling.WorkScheduler;
import app.sync.Synchronizer;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * EventScheduler implementation that simply delegates to the matched backend.
 */
public class DefaultEventScheduler implements EventScheduler {

    /**
     * Logs under the runtime class's name, so warnings from the runnable appear in that logger's
     * output.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());

  public final Executor executor;
  public final BackendRegistry backendRegistry;
  public final WorkScheduler workScheduler;
  public final EventStore eventStore;
  public final Synchronizer synchronizer;

  public DefaultEventScheduler(
      Executor executor,
      BackendRegistry backendRegistry,
      WorkScheduler workScheduler,
      EventStore eventStore,
      Synchronizer synchronizer) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.workScheduler = workScheduler;
    this.eventStore = eventStore;
    this.synchronizer = synchronizer;
  }

    @Override
    public void schedule(EventContext context, Event event, ScheduleCallback callback) {
        // The runnable owns lookup, preparation and callback reporting; this method only queues
        // it.
        executor.execute(new SchedulingRunnable(this, context, callback, event));
    }

}
