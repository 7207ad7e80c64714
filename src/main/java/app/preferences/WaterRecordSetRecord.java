package app.preferences;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * INSTANCE is always null. Callers use shared, which is taken from Companion when the class loads.
 */
public final class WaterRecordSetRecord {
    public static final WaterRecordSetRecord INSTANCE = null;
    public static final WaterRecordSetRecord shared;

    static {
        final Companion companion = Companion.INSTANCE;
        shared = Companion.shared;
    }

    /**
     * The job is started and not awaited. A mode of 0 stores cup_unit 0, and any other mode stores
     * 1.
     */
    public final void insert(final FragmentActivity activity, final int mode, final int size) {

        final Job launch = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InsertRecordJob(activity, mode, size, null));
        launch.start();
    }

    public final Object query(final Context context, final Continuation<? super Integer> continuation) {

        return BuildersKt.withContext(Dispatchers.getIO(), new QueryCount(context, null), continuation);
    }

    /**
     * Today's number of drink records (QueryCount's query). Room refuses the main thread, so the
     * query runs on a thread of its own and this waits for it.
     */
    public final int countToday(final Context context) {
        final int[] count = new int[1];
        final Thread query = new Thread(new Runnable() {
            @Override
            public void run() {
                count[0] = (Integer) new QueryCount(context, null).invokeSuspend(kotlin.Unit.INSTANCE);
            }
        });
        query.start();
        try {
            query.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return count[0];
    }

    /**
     * Removes the latest drink record (the drink card's minus button) by setting its deleted flag,
     * on the calling thread; DeleteLastRecordJob does the work.
     */
    public final void deleteLastRecord(final Context context) {
        new DeleteLastRecordJob(context, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public static final class Companion {
        public static final Companion INSTANCE = null;
        public static final WaterRecordSetRecord shared;

        static {
            shared = new WaterRecordSetRecord();
        }
    }
}
