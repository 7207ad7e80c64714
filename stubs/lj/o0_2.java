/*
 * Stand-in for the coroutine library's incomplete job state (shrunk name o0_2; the real type is
 * internal to kotlinx.coroutines).
 */
package lj;

public interface o0_2 {
}
