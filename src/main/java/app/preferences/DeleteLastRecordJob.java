package app.preferences;

import android.content.Context;

import androidx.lifecycle.c0_2;

import bj.p_2;

import com.zaldadex.workout.lanredor.data.WaterRecord;
import com.zaldadex.workout.lanredor.data.WaterRecordRepository;

import java.util.List;

import qi.k_2;

import ti.d_2;

import coroutines.e_2;
import coroutines.h_2;

@e_2(
        c = "com.zaldadex.workout.lanredor.data.WaterRecordSetRecord$deleteLastRecord$2",
        f = "WaterRecordSetRecord.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DeleteLastRecordJob extends h_2 implements p_2 {

    public final Context context;

    @Override
    public final Object p(final Object obj) {

        tf.d_2.H(obj);
        final WaterRecordRepository2 waterRecordDao = WaterRecordRepository.Companion.getInstance(context).waterRecordDao();
        // Despite its name, getToday returns the newest non-deleted record from any day, so an
        // undo can reach back to an earlier day.
        final List<WaterRecord> lastRecords = waterRecordDao.getToday();
        if (c0_2.l(lastRecords)) {
            final WaterRecord waterRecord = lastRecords.get(0);
            // A soft delete: the row stays in the table. getAll still returns it, while the
            // filtered queries skip it.
            waterRecord.setDeleted(1);
            waterRecordDao.delete(waterRecord);
        }
        return k_2.a;
    }

    @Override
    public Object i(final Object p, final Object continuation) {

        return ((DeleteLastRecordJob) n(p, (d_2) continuation)).p(k_2.a);
    }

    public DeleteLastRecordJob(final Context context, final d_2<? super DeleteLastRecordJob> completion) {
        super(2, (d_2) completion);
        this.context = context;
    }

    @Override
    public final d_2<k_2> n(final Object o, final d_2<?> continuation) {

        final DeleteLastRecordJob mSetRecord = new DeleteLastRecordJob(context, (d_2) continuation);
        return (d_2<k_2>) (d_2) mSetRecord;
    }
}
