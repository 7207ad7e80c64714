package app.workout.callbacks;

import zalledex.armworkoutformen.armexercises.ui.SplashActivity;

import app.style.AudioFiles;
import functions.ThreeArgFunction;
import lang.UnitResult;

/**
 * Launched by SplashFirstAnimatorEnd once the bar reaches 100; calls loadAdsAndNavigate on the
 * activity.
 */
@vi.e_2(c = "zalledex.armworkoutformen.armexercises.ui.SplashActivity$startBottomProgress$1$1$1$1$1$1$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class SplashStartCoroutine extends vi.h_2 implements ThreeArgFunction {
    public final SplashActivity activity;

    public SplashStartCoroutine(SplashActivity activity, ti.d_2<? super SplashStartCoroutine> continuation) {
        super(2, (ti.d_2) continuation);
        this.activity = activity;
    }

    @Override
    public Object invokeWithScope(Object scope, Object continuation) {
        // Builds a new instance bound to the continuation and runs its body at once; the scope
        // argument is ignored.
        return ((SplashStartCoroutine) n(scope, (ti.d_2<?>) continuation)).p(UnitResult.INSTANCE);
    }

    @Override
    public final ti.d_2<UnitResult> n(Object value, ti.d_2<?> continuation) {
        return (ti.d_2<UnitResult>) (ti.d_2) new SplashStartCoroutine(activity, (ti.d_2) continuation);
    }

    @Override
    public final Object p(Object result) {
        AudioFiles.checkResult(result);
        SplashActivity.loadAdsAndNavigate(this.activity);
        return UnitResult.INSTANCE;
    }
}
