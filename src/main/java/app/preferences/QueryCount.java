package app.preferences;

import android.content.Context;

import app.utils.WaterUtils;

import bj.p_2;

import com.zaldadex.workout.lanredor.data.WaterRecordRepository;

import java.util.Calendar;

import qi.k_2;

import ti.d_2;

import coroutines.e_2;
import coroutines.h_2;

@e_2(
        c = "com.zaldadex.workout.lanredor.data.WaterRecordSetRecord$query$2",
        f = "WaterRecordSetRecord.kt",
        l = {},
        m = "invokeSuspend"
)
public final class QueryCount extends h_2 implements p_2 {

    public final Context context;

    @Override
    public Object i(final Object p, final Object continuation) {

        return new QueryCount(context, (d_2) continuation).p(k_2.a);
    }

    /** Counts the records from the start of today up to the start of tomorrow. */
    @Override
    public final Object p(final Object obj) {

        tf.d_2.H(obj);
        final Calendar instance = Calendar.getInstance();
        int count = 0;
        // Clears the time of day down to midnight, so start is 00:00 today.
        instance.set(Calendar.MILLISECOND, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        final long start = instance.getTimeInMillis();
        // Adding a day rolls over months and years correctly. On a day with a clock change the
        // span is 23 or 25 hours, not 24.
        instance.add(Calendar.DAY_OF_YEAR, 1);
        final long end = instance.getTimeInMillis();
        try {
            // getBetween includes both bounds, so a record stamped exactly at tomorrow's midnight
            // is counted too.
            count = WaterRecordRepository.Companion.getInstance(context).waterRecordDao().getBetween(start, end).size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Integer(count);
    }

    public QueryCount(final Context context, final d_2<? super QueryCount> completion) {
        super(2, (d_2) completion);
        this.context = context;
    }

    @Override
    public final d_2<k_2> n(final Object o, final d_2<?> continuation) {

        return (d_2<k_2>) (d_2) new QueryCount(context, (d_2) continuation);
    }
}
