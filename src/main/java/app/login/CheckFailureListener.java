package app.login;

import xa.v7_2;

/**
 * A failure counts as FALSE, the same way ExpiryFailureListener treats it, rather than propagating
 * the exception.
 */
public final class CheckFailureListener implements hb.e_2 {
    public final ti.d_2<Boolean> continuation;

    public CheckFailureListener(ti.d_2<? super Boolean> continuation) {
        this.continuation = (ti.d_2<Boolean>) continuation;
    }

    @Override
    public final void d(Exception e2) {
        v7_2.f(e2, "it");
        this.continuation.g(Boolean.FALSE);
    }
}
