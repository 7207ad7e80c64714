/*
 * Function type over three parameters and a result, declaring h as its single abstract method.
 */
package bj;

public interface q_2<P1, P2, P3, R> extends kotlin.Function<R> {
    R h(P1 p1, P2 p2, P3 p3);
}
