/*
 * Soft-deletes the newest drink record as a Kotlin suspend lambda. invokeSuspend asks the DAO for
 * the latest non-deleted row, sets its deleted flag to 1 and passes it to delete. delete writes an
 * UPDATE matched on the row's date, so the row stays in the table but drops out of every deleted =
 * 0 query. create and i each build a fresh job that holds the same context.
 */
package app.preferences;

import android.content.Context;

import androidx.lifecycle.TtsSettings;

import bj.p_2;

import com.zaldadex.workout.lanredor.data.WaterRecord;
import com.zaldadex.workout.lanredor.data.WaterRecordRepository;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
        c = "com.zaldadex.workout.lanredor.data.WaterRecordSetRecord$deleteLastRecord$2",
        f = "WaterRecordSetRecord.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DeleteLastRecordJob extends SuspendLambda implements p_2<Object, Object, Object> {

    public final Context context;

    @Override
    public final Object invokeSuspend(final Object obj) {

        // Rethrows if the resume value is a failed Result; otherwise the value is ignored.
        kotlin.ResultKt.throwOnFailure(obj);
        final BaseWaterRecordDao waterRecordDao = WaterRecordRepository.Companion.getInstance(context).waterRecordDao();
        final List<WaterRecord> lastRecords = waterRecordDao.getToday();
        // get(0) follows, so this guard must reject an empty list, which is what getToday returns
        // when no live record exists.
        if (TtsSettings.isNotEmpty(lastRecords)) {
            final WaterRecord waterRecord = lastRecords.get(0);
            waterRecord.setDeleted(1);
            waterRecordDao.delete(waterRecord);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object i(final Object p, final Object continuation) {

        return ((DeleteLastRecordJob) (Continuation) create(p, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public DeleteLastRecordJob(final Context context, final Continuation<? super DeleteLastRecordJob> completion) {
        super(2, (Continuation) completion);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {

        final DeleteLastRecordJob mSetRecord = new DeleteLastRecordJob(context, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) mSetRecord;
    }
}
