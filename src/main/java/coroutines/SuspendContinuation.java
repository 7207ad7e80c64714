/*
 * A continuation base that stores a coroutine context, either passed in or taken from the
 * completion, and tracks the interceptor-wrapped form of itself in intercepted. releaseIntercepted
 * hands that wrapper back to the ContinuationInterceptor found in the context, then replaces the
 * field with CompletedContinuation.INSTANCE.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuspendContinuation extends ContinuationImpl {
    public final CoroutineContext context;

    /**
     * 拦截过的协程.
     */
    public transient Continuation<Object> intercepted;

    public SuspendContinuation(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    public SuspendContinuation(Continuation<Object> completion) {
        super(completion);
        // With a null completion the context stays null, and any later getContext call fails its
        // not-null check.
        this.context = completion != null ? completion.getContext() : null;
    }



    /**
     * 获取协程上下文, 为空时抛出异常.
     */
    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this.context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    /**
     * 释放拦截过的协程.
     */
    @Override
    public void releaseIntercepted() {
        var intercepted = this.intercepted;
        // Nothing is released when no wrapper was made or the field points at this continuation
        // itself; otherwise the context must hold an interceptor, or the not-null check throws.
        if (intercepted != null && intercepted != this) {
            CoroutineContext context = getContext();
            CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(intercepted);
        }
        // Set in every case, so the field never keeps pointing at a wrapper that was already
        // released.
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
