package bj;

/**
 * One-argument form: j maps a single P1 to an R.
 */
public interface l_2<P1, R> extends kotlin.Function<R> {
    R j(P1 p1);
}
