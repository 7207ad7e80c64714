package androidx.lifecycle;

import result.UnitResult;

import xa.v7_2;

@vi.e_2(c = "androidx.lifecycle.LifecycleCoroutineScopeImpl$register$1", f = "Lifecycle.kt", l = {}, m = "invokeSuspend")
public final class h_2 extends vi.h_2 implements functions.TwoArgFunction {
    public Object z;
    public final LifecycleCoroutineScopeImpl A;

    public h_2(LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl, ti.d_2 continuation) {
        super(2, continuation);
        this.A = lifecycleCoroutineScopeImpl;
    }

    @Override
    public final ti.d_2<UnitResult> n(Object receiver, ti.d_2<?> continuation) {
        v7_2.f(continuation, "completion");
        // Each call builds a fresh instance bound to the same A, with receiver as its scope.
        h_2 lambda = new h_2(this.A, continuation);
        lambda.z = receiver;
        return (ti.d_2<UnitResult>) (ti.d_2) lambda;
    }

    @Override
    public final Object i(Object receiver, Object completion) {
        ti.d_2 continuation = (ti.d_2) completion;
        v7_2.f(continuation, "completion");
        h_2 lambda = new h_2(this.A, continuation);
        lambda.z = receiver;
        UnitResult unit = UnitResult.INSTANCE;
        // Runs the body at once on the fresh instance and returns Unit.
        lambda.p(unit);
        return unit;
    }

    @Override
    public final Object p(Object result) {
        outcome.ResultChecks.throwOnFailure(result);
        // z holds the scope receiver set in n or i.
        lj.x_2 coroutineScope = (lj.x_2) this.z;
        // DESTROYED is the only state below INITIALIZED, so the scope is cancelled only once the
        // lifecycle is destroyed. In every other state A is passed to t.a.
        if (((l_2) this.A.t).c.compareTo(f_2.c_2.INITIALIZED) >= 0) {
            LifecycleCoroutineScopeImpl impl = this.A;
            impl.t.a(impl);
        } else {
            app.backup.AppContextHolder.cancel(coroutineScope.t(), null, 1, null);
        }
        return UnitResult.INSTANCE;
    }
}
