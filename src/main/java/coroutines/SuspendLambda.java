package coroutines;

import continuation.Continuation;

import app.utils.FunctionBase;
import app.utils.LambdaRenderer;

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
        // With no completion, it renders as a lambda; otherwise it uses the continuation's format.
        if (completion == null) {
            return LambdaRenderer.factory.renderLambdaToString(this);
        }
        return super.toString();
    }
}
