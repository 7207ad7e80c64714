/*
 * A coroutine body for the scope held in A. If the state of A.t is at or above INITIALIZED, it
 * passes the scope to A.t.a. Otherwise it cancels the job of the coroutine's own context. Both
 * create and invoke build a fresh instance that holds the receiver in z. invoke then runs the body
 * at once and returns Unit.
 */
package androidx.lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "androidx.lifecycle.LifecycleCoroutineScopeImpl$register$1", f = "Lifecycle.kt", l = {}, m = "invokeSuspend")
public final class h_2 extends SuspendLambda implements Function2 {
    // The coroutine receiver is set by create or invoke before invokeSuspend runs. invokeSuspend
    // reads it as a CoroutineScope.
    public Object z;
    public final LifecycleCoroutineScopeImpl A;

    public h_2(LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl, Continuation continuation) {
        super(2, continuation);
        this.A = lifecycleCoroutineScopeImpl;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        h_2 lambda = new h_2(this.A, continuation);
        lambda.z = receiver;
        // The cast through raw Continuation only satisfies the generic return type.
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        h_2 lambda = new h_2(this.A, continuation);
        lambda.z = receiver;
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so it finishes inside this call and Unit is always returned.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the incoming result holds a failure, it is thrown here before any state is read.
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.z;
        // By declaration order, only DESTROYED sorts below INITIALIZED. So CREATED or RESUMED
        // registers the scope, and DESTROYED cancels.
        if (((l_2) this.A.t).c.compareTo(f_2.c_2.INITIALIZED) >= 0) {
            LifecycleCoroutineScopeImpl impl = this.A;
            impl.t.a(impl);
        } else {
            // A null cause makes the cancellation use a default CancellationException.
            kotlinx.coroutines.JobKt.cancel(coroutineScope.getCoroutineContext(), (java.util.concurrent.CancellationException) null);
        }
        return Unit.INSTANCE;
    }
}
