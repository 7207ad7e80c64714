/*
 * Stand-in for a shrunk memoizing supplier merged into app.tts.AppUtils.
 */
package za;

public final class e6_2 implements c6 {
    public final c6 delegate;

    public e6_2(c6 delegate) {
        this.delegate = delegate;
    }
}
