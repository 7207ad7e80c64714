package bj;

/**
 * Zero-argument form: c takes no parameters and yields an R.
 */
public interface a_2<R> extends qi.a_2<R> {
    R c();
}
