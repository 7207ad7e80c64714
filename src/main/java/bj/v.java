/*
 * Function marker typed over eight parameters and a result, declaring no methods.
 */
package bj;

public interface v<P1, P2, P3, P4, P5, P6, P7, P8, R> extends kotlin.Function<R> {
}
