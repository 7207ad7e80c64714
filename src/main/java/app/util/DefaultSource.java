package app.util;

import app.backup.AppContextHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the application context for the lazily opened preferences. */
public final class DefaultSource extends Lambda implements Function0 {

    public static final DefaultSource instance = new DefaultSource();

    public DefaultSource() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The context is looked up on every call and is not cached here.
        return AppContextHolder.getContext();
    }
}
