package app.preferences;

import android.content.Context;

import androidx.lifecycle.c0_2;

import bj.p_2;

import com.zaldadex.workout.lanredor.data.WaterRecord;
import com.zaldadex.workout.lanredor.data.WaterRecordRepository;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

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

        kotlin.ResultKt.throwOnFailure(obj);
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
        return Unit.INSTANCE;
    }

    @Override
    public Object i(final Object p, final Object continuation) {

        return ((DeleteLastRecordJob) n(p, (Continuation) continuation)).p(Unit.INSTANCE);
    }

    public DeleteLastRecordJob(final Context context, final Continuation<? super DeleteLastRecordJob> completion) {
        super(2, (Continuation) completion);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> n(final Object o, final Continuation<?> continuation) {

        final DeleteLastRecordJob mSetRecord = new DeleteLastRecordJob(context, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) mSetRecord;
    }
}
