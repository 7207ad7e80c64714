/*
 * Coroutine body that the unlock receiver launches: it logs that the user is present and asks the
 * drink reminder to check itself. `invoke` builds a fresh copy through `create` and runs
 * `invokeSuspend` on it at once. The copy carries only the same context, so every launch works on
 * the receiver's context.
 */
package app.receiver;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import timber.log.Timber;
import kotlin.ResultKt;
import app.lanredor.DrinkSettings;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.SuspendLambda;

@DebugMetadata(c = "com.zaldadex.workout.lanredor.reminder.LockScreenReceiver$onReceive$1", f = "Receivers.kt", l = {}, m = "invokeSuspend")
public final class UserPresentTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public UserPresentTask(Context context, Continuation<? super UserPresentTask> continuation) {
        // Arity 2 matches the `Function2` contract of scope plus continuation.
        super(2 , (Continuation) continuation);
        this.context = context;
    }

    @Override 
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((UserPresentTask) create(
                (CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, so the reminder is never
        // checked after a failure.
        ResultKt.throwOnFailure(obj);

        // Priority 3 is Android's debug level, so this line only appears where debug logging is
        // enabled.
        Timber.tag("LockScreenReceiver").log(3, (Throwable) null, "useer present, check reminder");
        DrinkSettings.Companion.getInstance(context).getReminder().check();
        return Unit.INSTANCE;
    }

    @Override 
    public Continuation create(Object value, Continuation completion) {
        // Each start gets a new instance bound to its own completion continuation; only the
        // context carries over.
        return new UserPresentTask(this.context, completion);
    }
}
