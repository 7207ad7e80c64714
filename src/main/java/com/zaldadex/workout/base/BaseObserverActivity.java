package com.zaldadex.workout.base;

import android.os.Bundle;

import com.zaldadex.workout.base.event.EventManager;
import com.zaldadex.workout.base.event.EventObserver;
import com.zaldadex.workout.base.event.EventWeakObserver;

import p0.a.a.e;

import s0.d;
import s0.r.b.a;
import s0.r.c.j;
import s0.r.c.r;
import s0.r.c.x;
import s0.v.h;

public abstract class BaseObserverActivity extends BaseActivity
    implements EventObserver {
    public final d eventWeakObserver$delegate = e.y(new EventObserverFactory());


    public static final h[] PROPERTIES2 = new h[]{new r(x.a(BaseObserverActivity.class), "eventWeakObserver", "getEventWeakObserver()Lcom/zaldadex/workout/base/event/EventWeakObserver;")};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate, so the layout and init hooks have run before
        // the observer is registered.
        EventManager.Companion.getInstance().register((EventWeakObserver) eventWeakObserver$delegate.getValue());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pass the same observer that onCreate registered, or it stays registered with
        // EventManager.
        EventManager.Companion.getInstance().unregister((EventWeakObserver) eventWeakObserver$delegate.getValue());
    }

    final  class EventObserverFactory extends j implements a<EventWeakObserver> {
        EventObserverFactory() {
            super(0);
        }

        @Override
        public EventWeakObserver invoke() {
            // Wraps this activity in the observer that gets registered.
            return new EventWeakObserver(BaseObserverActivity.this);
        }
    }


}
