/*
 * Zero-argument function type; invoke forwards to c, so implementers supply only c.
 */
package bj;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
    R c();

    @Override
    default R invoke() {
        return c();
    }
}
