package app.login;

/**
 * Resumes the continuation with TRUE only when the given timestamp is strictly greater than the
 * result's value. An equal value gives FALSE.
 */
public final class ExpiryCheckListener<TResult> implements hb.f_2 {
    public final long timestamp;
    public final ti.d_2<Boolean> continuation;

    public ExpiryCheckListener(long timestamp, ti.d_2<? super Boolean> continuation) {
        this.timestamp = timestamp;
        this.continuation = (ti.d_2<Boolean>) continuation;
    }

    @Override
    public void e(Object obj) {
        long resultTimestamp = ((qd.i_2) obj).a();
        if (this.timestamp > resultTimestamp) {
            this.continuation.g(Boolean.TRUE);
        } else {
            this.continuation.g(Boolean.FALSE);
        }
    }
}
