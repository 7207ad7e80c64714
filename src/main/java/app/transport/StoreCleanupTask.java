/*
 * Holds three untyped values whose meaning depends on which interface method is called. As a
 * critical section, the owner is the event scheduler, then the context, then the event. The event
 * is persisted before work is scheduled, so the scheduled work finds it stored. As a database
 * function, the owner is the SQLite store and the other two are SQL strings. It runs the
 * statement, feeds the query's rows to a listener, then deletes events with 16 or more attempts.
 * Calling the method that does not match the stored types throws `ClassCastException`.
 */
package app.transport;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.calendar.WorkoutListListener;
import app.persistence.SqliteEventStore;
import app.runtime.Event;
import app.runtime.EventContext;
import app.sync.Synchronizer;
import app.transportapi.PayloadFormat;

import java.util.Objects;

public final class StoreCleanupTask implements Synchronizer.CriticalSection, SqliteEventStore.DbFunction {
  public final Object owner;
  public final Object first;
  public final Object second;

  public StoreCleanupTask(Object owner, Object first, Object second) {
    this.owner = owner;
    this.first = first;
    this.second = second;
  }

  @Override 
  public Object apply(Object obj) {
      
      SqliteEventStore store = (SqliteEventStore) owner;
      String statementSql = (String) first;
      String querySql = (String) second;
      SQLiteDatabase db = (SQLiteDatabase)obj;
      
      PayloadFormat format = SqliteEventStore.DEFAULT_FORMAT;
      Objects.requireNonNull(store);
      // The statement runs first, so its changes are visible to the query that follows.
      SQLiteStatement statement = db.compileStatement(statementSql);
      try {
        statement.execute();
      } finally {
        // Closing in `finally` releases the compiled statement even when execution throws.
        statement.close();
      }
      SqliteEventStore.useCursor(db.rawQuery(querySql, null), new WorkoutListListener(store));
      // The delete comes after the query, so the listener still sees rows at or over the limit
      // before they are removed.
      SQLiteStatement deleteStatement = db.compileStatement("DELETE FROM events WHERE num_attempts >= 16");
      try {
        deleteStatement.execute();
      } finally {
        deleteStatement.close();
      }
    return null;
  }

    @Override public Object execute() {
        DefaultEventScheduler defaultEventScheduler = (DefaultEventScheduler) owner;
        EventContext context = (EventContext) first;
        Event event = (Event) second;
        defaultEventScheduler.eventStore.persist(context, event);
        // Runs after `persist`, so the scheduled work can rely on the event already being in the
        // store.
        defaultEventScheduler.workScheduler.schedule(context, 1);
        return null;
    }
}
