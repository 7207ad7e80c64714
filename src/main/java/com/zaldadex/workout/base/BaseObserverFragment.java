/*
 * Fragment counterpart of BaseObserverActivity: onCreate registers a lazily built
 * EventTrackingListener wrapping this fragment with AnalyticsHelper, and onDestroy unregisters
 * that same cached instance. Events are therefore observed from the fragment's creation to its
 * destruction, not only while its view exists. The fragment also carries its own id-to-view cache
 * over its root view, filled on demand and emptied when the view is destroyed.
 */
package com.zaldadex.workout.base;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsHelper;
import app.events.EventTrackingListener;
import com.zaldadex.workout.base.event.EventObserver;

import java.util.HashMap;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class BaseObserverFragment extends BaseFragment
        implements EventObserver {
    public static final KProperty[] PROPERTIES = new KProperty[]{new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseObserverFragment.class), "eventWeakObserver", "getEventWeakObserver()Lapp/events/EventTrackingListener;")};
    /**
     * Created on the first getValue, in onCreate; later calls return the same listener.
     */
    public final Lazy eventWeakObserver$delegate = LazyKt.lazy(new EventObserverFactory());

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
            // The enclosing fragment serves as the EventObserver.
            return new EventTrackingListener(BaseObserverFragment.this);
        }
    }

    public HashMap viewCache2;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache2;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }

        // Ids never cached and ids whose earlier search found nothing both come back null here, so
        // either case repeats findViewById.
        View view = (View)this.viewCache2.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache2.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed stops the cache from returning views of the old
        // hierarchy when the fragment builds a new one.
        _$_clearFindViewByIdCache();
    }
}
