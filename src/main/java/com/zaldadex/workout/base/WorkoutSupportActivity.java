/*
 * Activity base that hands fragment management, back handling and touch dispatch to a
 * Fragmentation SupportActivityDelegate created in the constructor. Each lifecycle override calls
 * the delegate at a fixed point relative to super: before super in onCreate, after super in
 * onPostCreate and before super in onDestroy. It makes vertical animation the fragment default and
 * leaves listEvents and onEvent empty for subclasses to fill.
 */
package com.zaldadex.workout.base;

import android.os.Bundle;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class WorkoutSupportActivity extends BaseObserverActivity implements ISupportActivity{


    /**
     * Assigned only in the constructor, so it is null while superclass constructors and field
     * initializers run, and non-null afterwards.
     */
    public final SupportActivityDelegate supportDelegate;

    @Override
    public  SupportActivityDelegate getSupportDelegate(){
        return supportDelegate;
    }

    /**
     * Returns a copy of the delegate's current fragment animator.
     */
    @Override
    public FragmentAnimator getFragmentAnimator() {
        FragmentAnimator animator = supportDelegate.getFragmentAnimator();
        return new FragmentAnimator(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
    }

    /**
     * Set Fragments animation with a FragmentAnimator
     * 设置Fragment内的全局动画
     */
    @Override
    public  FragmentAnimator onCreateFragmentAnimator() {
        // Supplies the vertical animator as the default; subclasses override this to choose
        // another.
        return new DefaultVerticalAnimator();
    }

    @Override
    public  void onBackPressedSupport() {
        supportDelegate.onBackPressedSupport();
    }

    /**
     * 请尽量使用 {@link #onBackPressedSupport()} 代替
     */
    @Override
    public  void onBackPressed() {
        // Toolbar back taps from BaseActivity.setNavigationIcon also arrive here, so the delegate
        // handles them instead of the platform's default behavior.
        supportDelegate.onBackPressed();
    }

    @Override
    public  void onCreate( Bundle savedInstanceState) {
        // The delegate is set up before BaseActivity.onCreate sets the layout and runs the init
        // hooks, so fragments loaded from those hooks find it ready.
        supportDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public  void onPostCreate( Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        supportDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    public  boolean dispatchTouchEvent( MotionEvent ev) {
        // While the delegate blocks fragment clicks, touch events are consumed and never dispatched.
        return supportDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    public WorkoutSupportActivity() {
        supportDelegate = new SupportActivityDelegate(this);

    }


    @Override
    public void onDestroy() {
        // The delegate is released before super.onDestroy unregisters the event observer.
        supportDelegate.onDestroy();
        super.onDestroy();
    }


    @Override
    public String[] listEvents() {
        // No event names by default; subclasses override this and onEvent to observe events.
        return new String[0];
    }

    @Override
    public void onEvent( String event, Object... args) {
    }
}
