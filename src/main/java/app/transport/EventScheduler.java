package app.transport;

import app.callback.ScheduleCallback;
import app.runtime.Event;
import app.runtime.EventContext;

/**
 * DefaultEventScheduler returns from schedule before the event is stored, so the callback is the
 * only completion signal.
 */
public interface EventScheduler {

  /**
   * Schedules an event and invokes the callback when done.
   *
   * @param context The event context including the target backend name
   * @param event The event to schedule
   * @param callback The callback to invoke once scheduling is complete (successfully or otherwise)
   */
  void schedule(EventContext context, Event event, ScheduleCallback callback);
}
