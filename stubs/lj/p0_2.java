/*
 * Stand-in for the coroutine library's box around an incomplete state (shrunk name p0_2; the real
 * class is internal to kotlinx.coroutines): a is the boxed state.
 */
package lj;

public final class p0_2 {
    public final o0_2 a;

    public p0_2(o0_2 state) {
        this.a = state;
    }
}
