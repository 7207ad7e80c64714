/*
 * Activity base that registers itself with AnalyticsHelper as an event observer, wrapped in a
 * single EventTrackingListener that the Lazy creates on first use and then caches. onCreate
 * registers it only after BaseActivity.onCreate has set the layout and run the init hooks.
 * onDestroy unregisters that same cached instance after the superclass teardown.
 */
package com.zaldadex.workout.base;

import android.os.Bundle;

import analytics.AnalyticsHelper;
import app.events.EventTrackingListener;
import com.zaldadex.workout.base.event.EventObserver;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class BaseObserverActivity extends BaseActivity
    implements EventObserver {
    /**
     * The Lazy returns the same listener on every getValue, which is what lets onDestroy
     * unregister exactly what onCreate registered.
     */
    public final Lazy eventWeakObserver$delegate = LazyKt.lazy(new EventObserverFactory());


    public static final KProperty[] PROPERTIES2 = new KProperty[]{new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseObserverActivity.class), "eventWeakObserver", "getEventWeakObserver()Lapp/events/EventTrackingListener;")};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.Companion.getInstance().register((EventTrackingListener) eventWeakObserver$delegate.getValue());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pass the same observer that onCreate registered, or it stays registered with
        // AnalyticsHelper.
        AnalyticsHelper.Companion.getInstance().unregister((EventTrackingListener) eventWeakObserver$delegate.getValue());
    }

    final  class EventObserverFactory extends Lambda<EventTrackingListener> implements Function0<EventTrackingListener> {
        EventObserverFactory() {
            super(0);
        }

        @Override
        public EventTrackingListener invoke() {
            // Passes the enclosing activity as the EventObserver.
            return new EventTrackingListener(BaseObserverActivity.this);
        }
    }


}
