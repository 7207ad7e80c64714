/*
 * Reads the scaled touch slop from the pager context's ViewConfiguration and returns it boxed;
 * WorkoutsViewPager caches the value through LazyKt.lazy.
 */
package com.zaldadex.daily.view;

import android.view.ViewConfiguration;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class TouchSlopReader extends Lambda implements Function0 {
    public final WorkoutsViewPager pager;

    public TouchSlopReader(WorkoutsViewPager workoutsViewPager) {
        super(0);
        this.pager = workoutsViewPager;
    }

    @Override
    public Object invoke() {
        return ViewConfiguration.get(this.pager.getContext()).getScaledTouchSlop();
    }
}
