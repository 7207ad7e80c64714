/*
 * Zero-argument function whose c() does nothing and returns Unit. Its shared instance is the
 * default finish listener.
 */
package app.fit;

public final class UnitFunction extends kotlin.jvm.internal.Lambda implements bj.a_2 {

    public static final UnitFunction instance = new UnitFunction();

    public UnitFunction() {
        super(0);
    }

    @Override
    public Object c() {
        return kotlin.Unit.INSTANCE;
    }
}
