/*
 * Function marker typed over five parameters and a result, declaring no methods.
 */
package bj;

public interface s_2<P1, P2, P3, P4, P5, R> extends kotlin.Function<R> {
}
