/*
 * Creates the empty insertion-ordered map behind CallbackRegistry's batch-id-to-listener lookup;
 * it is built on the first getTaskMap call.
 */
package app.download3;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;

public final class CallbackRegistryTaskMapFactory extends Lambda implements Function0 {
    public static final CallbackRegistryTaskMapFactory INSTANCE = new CallbackRegistryTaskMapFactory();

    public CallbackRegistryTaskMapFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new LinkedHashMap<>();
    }
}
