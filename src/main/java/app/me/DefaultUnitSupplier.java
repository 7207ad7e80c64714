/*
 * INSTANCE holds one shared, stateless copy of a Kotlin Function0 that takes no arguments and has
 * no effect beyond yielding Unit.
 */
package app.me;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Shared no-argument provider whose invoke always returns Unit.INSTANCE.
 */
public final class DefaultUnitSupplier extends Lambda implements Function0 {
    public static final DefaultUnitSupplier INSTANCE = new DefaultUnitSupplier();

    public DefaultUnitSupplier() {
        // The Lambda constructor takes the function's arity, here zero to match Function0.
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
