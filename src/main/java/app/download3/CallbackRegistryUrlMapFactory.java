/*
 * Creates the empty insertion-ordered map behind CallbackRegistry's url-to-listener-list lookup;
 * it is built on the first getUrlListeners call.
 */
package app.download3;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;

public final class CallbackRegistryUrlMapFactory extends Lambda implements Function0 {
    public static final CallbackRegistryUrlMapFactory INSTANCE = new CallbackRegistryUrlMapFactory();

    public CallbackRegistryUrlMapFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new LinkedHashMap<>();
    }
}
