/*
 * Function marker typed over six parameters and a result, declaring no methods.
 */
package bj;

public interface t<P1, P2, P3, P4, P5, P6, R> extends kotlin.Function<R> {
}
