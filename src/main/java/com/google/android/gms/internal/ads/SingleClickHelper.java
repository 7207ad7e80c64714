package com.google.android.gms.internal.ads;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Single-click helper: a click on the view runs block, unless it comes within interval ms of the
 * view's last accepted click (a double tap opens a screen once).
 */
public final class SingleClickHelper {

    /** The gap used when the caller leaves interval to its default (mask bit 1). */
    public static final long DEFAULT_INTERVAL = 600L;

    private SingleClickHelper() {
    }

    public static <T extends View> void setOnSingleClickListener(final T view, long interval, final Function1<? super T, Unit> block, int mask) {
        final long gap = (mask & 1) != 0 ? DEFAULT_INTERVAL : interval;
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - lastClick < gap) {
                    return;
                }
                lastClick = now;
                block.invoke(view);
            }
        });
    }
}
