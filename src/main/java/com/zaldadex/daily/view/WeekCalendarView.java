/*
 * Builds a week history card by inflating its layout into a vertically centred LinearLayout. It
 * sets click handlers on the tvMore and calendarView views and launches a NotifyDataChangedJob in
 * the activity's lifecycle scope. The workout name, subtitle and image views are reached through
 * ReadOnlyProperty delegates, each paired by index with propertyDelegates. Other child views are
 * reached through findCachedView, which keeps findViewById results in a map. A
 * WeekCardOperateListener can be attached through the setter.
 */
package com.zaldadex.daily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.PropertyReference1Impl;


import app.tts.AppUtils;

import kotlin.reflect.KProperty;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.Dispatchers;

import app.core.workout.base.binding.ViewBindingKt;


import app.listener.ResultClickListener;
import app.guide.GuideClickListener;

import app.calendar.week.NotifyDataChangedJob;

import historyitems.WorkoutImage;

import kotlin.properties.ReadOnlyProperty;

public final class WeekCalendarView extends LinearLayout implements View.OnClickListener {

    public WeekCardOperateListener weekCardOperateListener;

    /**
     * Within this class only shouldRefresh is called, from the constructor, where it chooses the
     * refresh flag.
     */
    public interface WeekCardOperateListener {

        boolean shouldRefresh();

        boolean isCompleted();

        void onWorkoutSelected(long workoutId, int dayIndex);

        WorkoutImage getWorkoutInfo(long workoutId);

        String getDayTitle(long workoutId, int dayIndex);

        void onRefresh();

        void onMoreClick();
    }
    /**
     * Index order must match the getters: 0 name, 1 subtitle, 2 image.
     */
    public static final KProperty<Object>[] propertyDelegates = new KProperty[]{

            new PropertyReference1Impl(WeekCalendarView.class,
                    "tvWorkoutName",
                    "getTvWorkoutName()Landroid/widget/TextView;", 0),

            new PropertyReference1Impl(WeekCalendarView.class,
                    "tvSubText",
                    "getTvSubText()Landroid/widget/TextView;", 0),

            new PropertyReference1Impl(WeekCalendarView.class,
                    "ivWorkout",
                    "getIvWorkout()Landroid/widget/ImageView;", 0)
    };
    public final ReadOnlyProperty workoutNameDelegate;
    public final ReadOnlyProperty subTextDelegate;
    public final ReadOnlyProperty workoutImageDelegate;

    {
        // Instance initializers run after the LinearLayout constructor returns and before the
        // constructor body, so the delegates exist before the layout is inflated.
        workoutNameDelegate = ViewBindingKt.bindView(this, R.id.tvWorkoutName);
        subTextDelegate = ViewBindingKt.bindView(this, R.id.tvSubText);
        workoutImageDelegate = ViewBindingKt.bindView(this, R.id.ivWorkout);
    }

    public WeekCalendarView(Context context) {
        this(context, null, 0, 6);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }

    public WeekCalendarView(Context context, AttributeSet attrs, int defStyleAttr, int i2) {
        super(context, (i2 & 2) != 0 ? null : attrs, (i2 & 4) != 0 ? 0 : defStyleAttr);

        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_me_week_history, this);

        setGravity(Gravity.CENTER_VERTICAL);

        // findCachedView returns null for an id missing from the inflated layout, and these calls
        // would then throw, so both ids must be in layout_me_week_history.
        findCachedView(R.id.tvMore)
                .setOnClickListener(new GuideClickListener(this, 3));

        findCachedView(R.id.calendarView)
                .setOnClickListener(new ResultClickListener(this, 3));

        // Without a listener the refresh flag defaults to true.
        boolean shouldRefresh = weekCardOperateListener != null ? weekCardOperateListener.shouldRefresh() : true;

        // Any other context type makes the cast below throw ClassCastException.
        Object ct = getContext();
        // The context must be a FragmentActivity. The job runs in the scope
        // AppUtils.getLifecycleScope returns for it, on Dispatchers.getIO().
        FragmentActivity activity = (FragmentActivity) ct;
        if (activity != null) {
            // The job receives the refresh flag and this view; the Job that launch returns is not
            // kept.
            kotlinx.coroutines.BuildersKt.launch(
                    AppUtils.getLifecycleScope(activity),
                    Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new NotifyDataChangedJob(shouldRefresh, this, null));
        }

    }

    public final TextView getTvWorkoutName() {
        return (TextView) workoutNameDelegate.getValue(this, propertyDelegates[0]);
    }

    public final TextView getTvSubText() {
        return (TextView) subTextDelegate.getValue(this, propertyDelegates[1]);
    }

    public final ImageView getIvWorkout() {
        return (ImageView) workoutImageDelegate.getValue(this, propertyDelegates[2]);
    }

    /**
     * Clicks routed to this listener do nothing.
     */
    @Override
    public void onClick(View view) {
    }

    public final WeekCardOperateListener getWeekCardOperateListener() {
        return weekCardOperateListener;
    }

    public final void setWeekCardOperateListener(WeekCardOperateListener weekCardOperateListener) {
        this.weekCardOperateListener = weekCardOperateListener;
    }
    /**
     * Declared after the initializer block but still initialized before the constructor body, so
     * it is ready for the calls made there.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public View findCachedView(int resId) {
        View found;
        Map<Integer, View> cache = viewCache;
        Integer valueOf = resId;
        View view = cache.get(valueOf);
        // Only hits are cached; an id that is not found is looked up again on every call and
        // returns null.
        if (view == null && (found = findViewById(resId)) != null) {
            cache.put(valueOf, found);
            view = found;
        }
        return view;
    }

}
