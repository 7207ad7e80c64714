package app.me;

import app.utils.FunctionBase2;
import functions.Provider2;
import results.UnitResult;

/**
 * Shared no-argument provider whose invoke always returns UnitResult.INSTANCE.
 */
public final class DefaultUnitSupplier extends FunctionBase2 implements Provider2 {
    public static final DefaultUnitSupplier INSTANCE = new DefaultUnitSupplier();

    public DefaultUnitSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitResult.INSTANCE;
    }
}
