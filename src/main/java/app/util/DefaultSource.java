package app.util;

import app.backup.AppContextHolder;

import function.a_2;

import app.utils.j_2;

/** Supplies the application context for the lazily opened preferences. */
public final class DefaultSource extends j_2 implements a_2 {

    public static final DefaultSource instance = new DefaultSource();

    public DefaultSource() {
        super(0);
    }

    @Override
    public Object c() {
        // The context is looked up on every call and is not cached here.
        return AppContextHolder.getContext();
    }
}
