package bj;

/**
 * Zero-argument form: c takes no parameters and yields an R.
 */
public interface a_2<R> extends kotlin.Function<R> {
    R c();
}
