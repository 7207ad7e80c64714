/*
 * Function marker typed over four parameters and a result, declaring no methods.
 */
package bj;

public interface r_2<P1, P2, P3, P4, R> extends kotlin.Function<R> {
}
