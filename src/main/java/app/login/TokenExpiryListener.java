package app.login;

import hb.d0_2;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Takes a timestamp from the first result, then queries the source a second time. It compares the
 * two with ExpiryCheckListener.
 */
public final class TokenExpiryListener<TResult> implements hb.f_2 {
    public final qd.j_2 source;
    public final ti.d_2<Boolean> continuation;

    public TokenExpiryListener(qd.j_2 source, ti.d_2<? super Boolean> continuation) {
        this.source = source;
        this.continuation = (ti.d_2<Boolean>) continuation;
    }

    @Override
    public void e(Object obj) {
        long timestamp = ((qd.i_2) obj).a();
        hb.i_2<qd.i_2> task = this.source.e();
        ExpiryCheckListener expiryCheckListener = new ExpiryCheckListener<>(timestamp, this.continuation);
        d0_2 taskImpl = (d0_2) task;
        Objects.requireNonNull(taskImpl);
        Executor executor = hb.k_2.a;
        // Success and failure listeners are both registered, so the continuation is resumed
        // exactly once whichever way the second task ends.
        taskImpl.h(executor, expiryCheckListener);
        taskImpl.f(executor, new ExpiryFailureListener(this.continuation));
    }
}
