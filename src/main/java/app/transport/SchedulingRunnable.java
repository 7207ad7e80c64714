/*
 * Runs one scheduling request on the executor and reports the outcome through the callback. It
 * looks up the backend named in the context and lets that backend prepare the event. Inside the
 * synchronizer's critical section it then persists the event and schedules work. A missing backend
 * is reported as an `IllegalArgumentException`. Any thrown exception is logged and passed to the
 * callback, while `null` signals success.
 */
package app.transport;

import app.backends.TransportBackend;
import app.callback.ScheduleCallback;
import app.runtime.Event;
import app.runtime.EventContext;
import app.sync.Synchronizer;

import java.util.Objects;

public final class SchedulingRunnable implements Runnable {

    public final DefaultEventScheduler scheduler;

  public final EventContext eventContext;

    public final ScheduleCallback callback;

    public final Event event;

  public SchedulingRunnable(
          DefaultEventScheduler defaultEventScheduler, EventContext context, ScheduleCallback callback2, Event event) {
    scheduler = defaultEventScheduler;
    eventContext = context;
    callback = callback2;
    this.event = event;
  }

  @Override
  public final void run() {

      DefaultEventScheduler defaultEventScheduler = scheduler;
      EventContext context = eventContext;
      ScheduleCallback callback2 = callback;
      Event event = this.event;
      Objects.requireNonNull(defaultEventScheduler);
      try {
          // A name with no registered backend yields null here and is handled below without
          // throwing.
          TransportBackend transportBackend = defaultEventScheduler.backendRegistry.get(context.getBackendName());
          if (transportBackend == null) {
              String format = String.format("Transport backend '%s' is not registered",
                      context.getBackendName());
              DefaultEventScheduler.LOGGER.warning(format);
              callback2.onScheduled(new IllegalArgumentException(format));
              return;
          }
          // Preparation happens outside the critical section; only persisting and scheduling hold
          // the synchronizer.
          Event preparedEvent = transportBackend.prepare(event);
          Synchronizer.CriticalSection section = new StoreCleanupTask (
                  defaultEventScheduler, context, preparedEvent);
          defaultEventScheduler.synchronizer.runCritical(section);
          // Reached only after `runCritical` returns, so success is reported once the event is
          // stored and work is scheduled.
          callback2.onScheduled(null);
      } catch (Exception e) {
          DefaultEventScheduler.LOGGER.warning("Error scheduling event " + e.getMessage());
          callback2.onScheduled(e);
      }
  }
}
