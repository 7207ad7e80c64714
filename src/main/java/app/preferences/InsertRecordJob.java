/*
 * Adds one drink record as a Kotlin suspend lambda. invokeSuspend builds a WaterRecord from the
 * current time, a day value derived from a calendar cut to whole minutes, deleted flag 0, the cup
 * size and a cup unit, and inserts it through the DAO. invoke runs a copy made by create with the
 * same activity, type and cup.
 */
package app.preferences;

import androidx.fragment.app.FragmentActivity;

import app.utils.WaterUtils;

import kotlin.jvm.functions.Function2;

import com.zaldadex.workout.lanredor.data.WaterRecord;
import com.zaldadex.workout.lanredor.data.WaterRecordRepository;

import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/* compiled from: WaterRecordSetRecord.kt */
@DebugMetadata(
        c = "com.zaldadex.workout.lanredor.data.WaterRecordSetRecord$insert$1",
        f = "WaterRecordSetRecord.kt",
        l = {},
        m = "invokeSuspend"
)
public final class InsertRecordJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FragmentActivity activity;

    public final int type;

    public final int cup;

    @Override
    public final Object invokeSuspend(final Object obj) {

        ResultKt.throwOnFailure(obj);
        final Calendar instance = Calendar.getInstance();
        // Seconds and milliseconds are zeroed before WaterUtils.getDay reads the calendar; the
        // stored date below is still the unrounded System.currentTimeMillis().
        instance.set(Calendar.MILLISECOND, 0);
        instance.set(Calendar.SECOND, 0);
        final BaseWaterRecordDao waterRecordDao = WaterRecordRepository.Companion.getInstance(activity).waterRecordDao();
        // type 0 stores cup unit 0, and every other type, such as 1 or -1, stores cup unit 1; cup
        // is stored unchanged as the cup size.
        if (type == 0) {
            waterRecordDao.insert(new WaterRecord(System.currentTimeMillis(), WaterUtils.getDay(instance), 0, cup, 0));
        } else {
            waterRecordDao.insert(new WaterRecord(System.currentTimeMillis(), WaterUtils.getDay(instance), 0, cup, 1));
        }

        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(final Object p, final Object continuation) {

        return ((InsertRecordJob) (Continuation) create(p, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public InsertRecordJob(final FragmentActivity activity, final int type, final int cup, final Continuation<? super InsertRecordJob> completion) {
        // Arity 2 matches the two-argument invoke.
        super(2, (Continuation) completion);
        this.activity = activity;
        this.type = type;
        this.cup = cup;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {

        final InsertRecordJob mSetRecord = new InsertRecordJob(activity, type, cup, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) mSetRecord;
    }
}
