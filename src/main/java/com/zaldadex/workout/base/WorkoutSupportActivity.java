package com.zaldadex.workout.base;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import t0.b.a.c_2;
import t0.b.a.f;
import t0.b.a.g;

public abstract class WorkoutSupportActivity extends BaseObserverActivity implements c_2{


    public final g supportDelegate;

    @Override
    public  g getSupportDelegate(){
        return supportDelegate;
    }

    /**
     * Returns a copy of the delegate's current fragment animator.
     */
    @Override
    public FragmentAnimator s() {
        FragmentAnimator animator = supportDelegate.f;
        return new FragmentAnimator(animator.o, animator.p, animator.q, animator.r);
    }

    /**
     * Set Fragments animation with a FragmentAnimator
     * 设置Fragment内的全局动画
     */
    @Override
    public  FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    @Override
    public  void onBackPressedSupport() {
        supportDelegate.b();
    }

    /**
     * 请尽量使用 {@link #onBackPressedSupport()} 代替
     */
    @Override
    public  void onBackPressed() {
        supportDelegate.e.d.a(new f(supportDelegate, 3));
    }

    @Override
    public  void onCreate( Bundle savedInstanceState) {
        // This must stay before super.onCreate so it runs before BaseActivity sets the layout and
        // calls the init hooks.
        supportDelegate.c();
        super.onCreate(savedInstanceState);
    }

    @Override
    public  void onPostCreate( Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        supportDelegate.d();
    }

    @Override
    public  boolean dispatchTouchEvent( MotionEvent ev) {
        // While supportDelegate.d is true, touch events are consumed and never dispatched.
        return !supportDelegate.d || super.dispatchTouchEvent(ev);
    }

    /**
     * The delegate is built in the constructor so it already exists before attachBaseContext and
     * onCreate.
     */
    public WorkoutSupportActivity() {
        supportDelegate = new g(this);

    }


    @Override
    public void onDestroy() {
        // A null sensor manager means there is nothing to unregister. The listener is released
        // before super.onDestroy unregisters the event observer.
        t0.b.a.v.c_2 sensorListener = supportDelegate.g;
        SensorManager sensorManager = sensorListener.p;
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        super.onDestroy();
    }


    @Override
    public String[] listEvents() {
        // By default the activity subscribes to no events.
        return new String[0];
    }

    @Override
    public void onEvent( String event, Object... args) {
    }
}
