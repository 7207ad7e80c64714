/*
 * Each method casts owner to a different type. publish treats it as an EventStore,
 * onLoadMoreRequested as a CalendarFragment, and getItems as an ItemStore. Calling a method whose
 * cast does not match the owner throws ClassCastException.
 */
package app.calendar;

import android.database.Cursor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlinx.coroutines.Dispatchers;
import encoding.Encoding;
import kotlin.jvm.internal.Intrinsics;
import app.tts.AppUtils;
import logging.DroppedEvent;
import persistence.EventStore;
import persistence.ItemStore;
import sync.SyncGuard;

import java.util.Objects;

// Shared implementation for several single-method callbacks; owner depends on the role
public final class WorkoutListListener implements BaseQuickAdapter.RequestLoadMoreListener, SyncGuard.CursorRowPublisher, EventStore.Publisher {
   public final Object owner;

   public WorkoutListListener(Object owner) {
      this.owner = owner;
   }

   @Override
   public Object publish(Object arg) {
      EventStore store = (EventStore)this.owner;
      Cursor cursor = (Cursor)arg;
      Encoding encoding = EventStore.ENCODING;
      Objects.requireNonNull(store);
      // Column 0 is read as an int id and column 1 as a name. Every remaining row is recorded as
      // dropped with MAX_RETRIES_REACHED, and an empty cursor records nothing.
      while(cursor.moveToNext()) {
         int id = cursor.getInt(0);
         String name = cursor.getString(1);
         store.recordDroppedEvent(id, DroppedEvent.Reason.MAX_RETRIES_REACHED, name);
      }

      // Returns null regardless of how many rows were read.
      return null;
   }

   @Override
   public void onLoadMoreRequested() {
      CalendarFragment fragment = (CalendarFragment)this.owner;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // Loading more runs on the IO dispatcher in the fragment's lifecycle scope, through
      // LoadMoreCoroutineKt.loadMore.
      kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(fragment), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LoadMoreCoroutineKt.loadMore(fragment, continuation));
   }

   @Override
   public Object getItems() {
      // Returns whatever ItemStore.loadItems produces, unchanged.
      return ((ItemStore)this.owner).loadItems();
   }
}
