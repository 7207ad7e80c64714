/*
 * Counts today's live drink records as a Kotlin suspend lambda that returns a boxed Integer.
 * invokeSuspend turns the current local time into the bounds of today and passes them to the DAO's
 * getBetween, which keeps only deleted = 0 rows.
 */
package app.preferences;

import android.content.Context;

import app.utils.WaterUtils;

import kotlin.jvm.functions.Function2;

import com.zaldadex.workout.lanredor.data.WaterRecordRepository;

import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
        c = "com.zaldadex.workout.lanredor.data.WaterRecordSetRecord$query$2",
        f = "WaterRecordSetRecord.kt",
        l = {},
        m = "invokeSuspend"
)
public final class QueryCount extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    @Override
    public Object invoke(final Object p, final Object continuation) {

        // Builds a fresh job directly rather than through create; the argument p is not used.
        return new QueryCount(context, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    /** Counts the records from the start of today up to the start of tomorrow. */
    @Override
    public final Object invokeSuspend(final Object obj) {

        ResultKt.throwOnFailure(obj);
        final Calendar instance = Calendar.getInstance();
        int count = 0;
        instance.set(Calendar.MILLISECOND, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        final long start = instance.getTimeInMillis();
        // Calendar.add rolls the month and year as needed: at 14:37 on 31 December, start is 31
        // December 00:00:00.000 and end is 1 January of the next year at 00:00:00.000.
        instance.add(Calendar.DAY_OF_YEAR, 1);
        final long end = instance.getTimeInMillis();
        try {
            // Both bounds of getBetween are inclusive; any exception is printed and the count
            // stays 0.
            count = WaterRecordRepository.Companion.getInstance(context).waterRecordDao().getBetween(start, end).size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Integer(count);
    }

    public QueryCount(final Context context, final Continuation<? super QueryCount> completion) {
        super(2, (Continuation) completion);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {

        return (Continuation<Unit>) (Continuation) new QueryCount(context, (Continuation) continuation);
    }
}
