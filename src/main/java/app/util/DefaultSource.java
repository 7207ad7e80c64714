/*
 * Supplies the application context from AppContextHolder as a zero-argument Kotlin function; the
 * shared instance is handed to a lazy initializer, so the context is read on first access.
 */
package app.util;

import android.content.Context;

import app.backup.AppContextHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the application context for the lazily opened preferences. */
public final class DefaultSource extends Lambda<Context> implements Function0<Context> {

    public static final DefaultSource instance = new DefaultSource();

    public DefaultSource() {
        super(0);
    }

    @Override
    public Context invoke() {
        return AppContextHolder.getContext();
    }
}
