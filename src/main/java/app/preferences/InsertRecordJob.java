package app.preferences;

import androidx.fragment.app.FragmentActivity;

import app.utils.WaterUtils;

import bj.p_2;

import com.zaldadex.workout.lanredor.data.WaterRecord;
import com.zaldadex.workout.lanredor.data.WaterRecordRepository;

import java.util.Calendar;

import qi.k_2;

import ti.d_2;

import coroutines.e_2;
import coroutines.h_2;

/* compiled from: WaterRecordSetRecord.kt */
@e_2(
        c = "com.zaldadex.workout.lanredor.data.WaterRecordSetRecord$insert$1",
        f = "WaterRecordSetRecord.kt",
        l = {},
        m = "invokeSuspend"
)
public final class InsertRecordJob extends h_2 implements p_2 {

    public final FragmentActivity activity;

    public final int type;

    public final int cup;

    @Override
    public final Object p(final Object obj) {

        tf.d_2.H(obj);
        final Calendar instance = Calendar.getInstance();
        // Only seconds and milliseconds are cleared. The hour and minute stay for the day
        // calculation.
        instance.set(Calendar.MILLISECOND, 0);
        instance.set(Calendar.SECOND, 0);
        final WaterRecordRepository2 waterRecordDao = WaterRecordRepository.Companion.getInstance(activity).waterRecordDao();
        // A type of 0 stores cup_unit 0, and every other value stores 1. Exceptions from the
        // insert are not caught here.
        if (type == 0) {
            // The stored date is the current time, not the truncated calendar value. It is also
            // the key that later updates match on.
            waterRecordDao.insert(new WaterRecord(System.currentTimeMillis(), WaterUtils.getDay(instance), 0, cup, 0));
        } else {
            waterRecordDao.insert(new WaterRecord(System.currentTimeMillis(), WaterUtils.getDay(instance), 0, cup, 1));
        }

        return k_2.a;
    }

    @Override
    public Object i(final Object p, final Object continuation) {

        // Runs a fresh copy built by n() rather than this instance.
        return ((InsertRecordJob) n(p, (d_2) continuation)).p(k_2.a);
    }

    public InsertRecordJob(final FragmentActivity activity, final int type, final int cup, final d_2<? super InsertRecordJob> completion) {
        super(2, (d_2) completion);
        this.activity = activity;
        this.type = type;
        this.cup = cup;
    }

    @Override
    public final d_2<k_2> n(final Object o, final d_2<?> continuation) {

        final InsertRecordJob mSetRecord = new InsertRecordJob(activity, type, cup, (d_2) continuation);
        return (d_2<k_2>) (d_2) mSetRecord;
    }
}
