/*
 * Stand-in for a shrunk memoizing supplier (serializable form) merged into app.tts.AppUtils.
 */
package za;

import java.io.Serializable;

public final class d6_2 implements c6, Serializable {
    public final c6 delegate;

    public d6_2(c6 delegate) {
        this.delegate = delegate;
    }
}
