package app.login;

import xa.v7_2;

/**
 * Any failure of the checked task resumes the continuation with FALSE, so the caller is never left
 * suspended.
 */
public final class ExpiryFailureListener implements hb.e_2 {
    public final ti.d_2<Boolean> continuation;

    public ExpiryFailureListener(ti.d_2<? super Boolean> continuation) {
        this.continuation = (ti.d_2<Boolean>) continuation;
    }

    @Override
    public final void d(Exception exc) {
        v7_2.f(exc, "it");
        this.continuation.g(Boolean.FALSE);
    }
}
