/*
 * Coroutine body that fills workout history with random data: it stores 1 January 2020 under
 * key_is_new_user, then walks one day at a time from that date to now, adding workouts and
 * recent-workout entries for each day. It never suspends; create and invoke copy the activity into
 * a fresh instance, and WorkoutSeedToggleListener launches it on the IO dispatcher.
 */
package app.debug;

import zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity;

import com.zaldadex.workout.data.model.RecentWorkout;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.cylalor.workouthelper.vo.R;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import app.backup.AppContextHolder;
import java.util.GregorianCalendar;
import app.prefs.PrefsUtils;
import app.tts.AppUtils;
import kotlin.random.Random;

@DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity$initView$7$1", f = "DebugActivity.kt", l = {}, m = "invokeSuspend")
public final class SeedHistoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DebugActivity activity;

    public SeedHistoryCoroutine(DebugActivity activity, Continuation<? super SeedHistoryCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SeedHistoryCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Runs the body at once on a fresh copy with Unit as the result, so throwOnFailure passes.
        SeedHistoryCoroutine coroutine = new SeedHistoryCoroutine(this.activity, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // GregorianCalendar months start at 0, so this is midnight on 1 January 2020 in the
        // default time zone.
        long time = new GregorianCalendar(2020, 0, 1).getTimeInMillis();
        PrefsUtils.putLong(AppContextHolder.getContext(), R.string.key_is_new_user, time, false);
        long now = System.currentTimeMillis();
        boolean recentAdded = false;
        for (; time <= now; time = DateTimeUtils.addDaysDefault(time, 0, 1)) {
            // nextInt(3) gives 0, 1 or 2, and 0 skips the day entirely.
            int count = Random.Default.nextInt(3);
            if (count > 0 && count >= 0) {
                int index = 0;
                while (true) {
                    // End time is the start of the day plus up to 299,999 ms, so each workout ends
                    // within the first five minutes of its day.
                    long endTime = DateTimeUtils.startOfDay(time) + Random.Default.nextInt(300000);
                    WorkoutDaoUtils.addWorkout(new Workout(100001L, Random.Default.nextInt(30), DateTimeUtils.startOfDay(time), endTime,
                            Random.Default.nextInt(60), Random.Default.nextInt(60), 5, 10, Random.Default.nextInt(50)));
                    // the very first record goes to a different workout than the rest
                    if (!recentAdded) {
                        WorkoutDaoUtils.insertOrUpdateRecentWorkout(new RecentWorkout(Long.valueOf(100003L), 0,
                                Long.valueOf(endTime), Float.valueOf(-1.0f), -1));
                        recentAdded = true;
                    } else if (index % 2 == 0) {
                        WorkoutDaoUtils.insertOrUpdateRecentWorkout(new RecentWorkout(Long.valueOf(100001L),
                                Random.Default.nextInt(30), Long.valueOf(endTime), Float.valueOf(50.0f), 10));
                    } else {
                        WorkoutDaoUtils.insertOrUpdateRecentWorkout(new RecentWorkout(Long.valueOf(100002L), 0,
                                Long.valueOf(endTime), Float.valueOf(-1.0f), -1));
                    }
                    // The check comes after the inserts, so indexes 0 to count all run: count 2
                    // gives three workouts at indexes 0, 1 and 2, and after the first record
                    // overall, even indexes update 100001 and odd ones 100002.
                    if (index == count) {
                        break;
                    }
                    index++;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
