/*
 * Wraps the application context, read from AppContextHolder, in a zero-argument Kotlin function,
 * so a lazy initializer can fetch it on first use.
 */
package app.billing;

import app.backup.AppContextHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BillingClientFactory extends Lambda implements Function0 {

    public static final BillingClientFactory INSTANCE = new BillingClientFactory();

    public BillingClientFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppContextHolder.getContext();
    }
}
