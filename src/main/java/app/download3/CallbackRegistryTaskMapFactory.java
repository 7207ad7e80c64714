package app.download3;

import app.functions.Provider;

import app.utils.Lambda;

import java.util.LinkedHashMap;

/**
 * Backing map for batch-id listeners; it is not thread-safe, so CallbackRegistry's lock guards it.
 */
public final class CallbackRegistryTaskMapFactory extends Lambda implements Provider {
    public static final CallbackRegistryTaskMapFactory INSTANCE = new CallbackRegistryTaskMapFactory();

    public CallbackRegistryTaskMapFactory() {
        super(0);
    }

    @Override
    public Object provide() {
        return new LinkedHashMap<>();
    }
}
