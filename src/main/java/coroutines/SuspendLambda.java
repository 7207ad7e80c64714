/*
 * A suspend lambda continuation that reports its function arity through FunctionBase, keeping the
 * arity in label, and renders itself as a lambda when it has no completion.
 */
package coroutines;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

/**
 * The arity of the represented function is stored in {@link #label}.
 */
public abstract class SuspendLambda extends SuspendContinuation implements FunctionBase<Object> {
    public final int label;

    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.label = arity;
    }

    @Override
    public int getArity() {
        return label;
    }

    @Override
    public String toString() {
        // Without a completion, Reflection renders this as a lambda; with one, the continuation's
        // usual toString is used.
        if (getCompletion() == null) {
            return Reflection.renderLambdaToString(this);
        }
        return super.toString();
    }
}
