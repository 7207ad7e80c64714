package app.download3;

import app.functions.Provider;

import app.utils.Lambda;

import java.util.LinkedHashMap;

/**
 * Backing map for url listeners; it is not thread-safe, so CallbackRegistry's lock guards it.
 */
public final class CallbackRegistryUrlMapFactory extends Lambda implements Provider {
    public static final CallbackRegistryUrlMapFactory INSTANCE = new CallbackRegistryUrlMapFactory();

    public CallbackRegistryUrlMapFactory() {
        super(0);
    }

    @Override
    public Object provide() {
        return new LinkedHashMap<>();
    }
}
