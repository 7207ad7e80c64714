/*
 * Stand-in for the coroutine library's box around an incomplete state (shrunk name p0_2; the real
 * class, kotlinx.coroutines.IncompleteStateBox, is not public): state is the boxed state.
 */
package lj;

public final class p0_2 {
    public final kotlinx.coroutines.Incomplete state;

    public p0_2(kotlinx.coroutines.Incomplete state) {
        this.state = state;
    }
}
