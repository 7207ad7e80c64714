package zalledex.armworkoutformen.armexercises.ui.activity.setting;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The debug screen's upload click, launched in its lifecycle scope: runs uploadDebugData on the
 * activity and ends when it has shown its outcome.
 */
public final class DebugUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DebugActivity activity;
    private int label;

    public DebugUploadCoroutine(DebugActivity activity, Continuation<? super DebugUploadCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((DebugUploadCoroutine) (Continuation) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DebugUploadCoroutine(activity, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object outcome = DebugUploadCoroutineKt.uploadDebugData(activity, this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
