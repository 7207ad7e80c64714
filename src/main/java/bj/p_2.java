package bj;

/**
 * Two-argument form: i takes P1 and then P2.
 */
public interface p_2<P1, P2, R> extends kotlin.Function<R> {
    R i(P1 p1, P2 p2);
}
