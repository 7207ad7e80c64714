package app.billing;

import app.backup.AppContextHolder;

import app.utils.FunctionBase2;

import functions.Provider2;

/**
 * Provider behind PurchaseStore.contextLazy, and get returns whatever AppContextHolder currently
 * holds.
 */
public final class BillingClientFactory extends FunctionBase2 implements Provider2 {

    public static final BillingClientFactory INSTANCE = new BillingClientFactory();

    public BillingClientFactory() {
        super(0);
    }

    @Override
    public final Object get() {
        return AppContextHolder.getContext();
    }
}
