/*
 * A continuation base for restricted suspension whose context is always EmptyCoroutineContext: the
 * constructor rejects a completion carrying any other context, and getContext ignores the
 * completion entirely.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/**
 * 限制的挂起延续.
 * <p>
 * 其协程上下文始终是空上下文。
 */
public abstract class RestrictedSuspendContinuation extends BaseContinuationImpl {

    public RestrictedSuspendContinuation(Continuation<Object> completion) {
        super(completion);
        // A null completion skips the check; otherwise its context must be the
        // EmptyCoroutineContext singleton itself, compared by identity, or construction throws.
        if (completion != null) {
            boolean empty = completion.getContext() == EmptyCoroutineContext.INSTANCE;
            if (!empty) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
            }
        }
    }

    /**
     * 获取协程上下文, 永远是空.
     */
    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
