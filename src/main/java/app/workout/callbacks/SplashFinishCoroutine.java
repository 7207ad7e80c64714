package app.workout.callbacks;

import zalledex.armworkoutformen.armexercises.ui.SplashActivity;

import app.style.AudioFiles;
import functions.ThreeArgFunction;
import lang.UnitResult;

/**
 * Launched by SplashAnimatorEndAction; does the same work as SplashStartCoroutine, calling
 * loadAdsAndNavigate on the activity.
 */
@vi.e_2(c = "zalledex.armworkoutformen.armexercises.ui.SplashActivity$finishAnimation$1$1$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class SplashFinishCoroutine extends vi.h_2 implements ThreeArgFunction {
    public final SplashActivity activity;

    public SplashFinishCoroutine(SplashActivity activity, ti.d_2<? super SplashFinishCoroutine> continuation) {
        super(2, (ti.d_2) continuation);
        this.activity = activity;
    }

    @Override
    public Object invokeWithScope(Object scope, Object continuation) {
        // Builds a new instance bound to the continuation and runs its body at once; the scope
        // argument is ignored.
        return ((SplashFinishCoroutine) n(scope, (ti.d_2<?>) continuation)).p(UnitResult.INSTANCE);
    }

    @Override
    public final ti.d_2<UnitResult> n(Object value, ti.d_2<?> completion) {
        return (ti.d_2<UnitResult>) (ti.d_2) new SplashFinishCoroutine(activity, (ti.d_2) completion);
    }

    @Override
    public final Object p(Object result) {
        AudioFiles.checkResult(result);
        SplashActivity.loadAdsAndNavigate(activity);
        return UnitResult.INSTANCE;
    }
}
