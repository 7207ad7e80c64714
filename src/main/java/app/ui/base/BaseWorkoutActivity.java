/*
 * Base for workout screens. onCreate registers one lazily built EventTrackingListener with the
 * analytics singleton, sets the layout from getLayoutResId, sets up the toolbar, then calls
 * initViews and setupData in that order. onDestroy unregisters the same listener object. The
 * workout id and day are read lazily from the launching intent's extras and default to -1.
 * attachBaseContext wraps the base context with TimeUtils.wrapContext and falls back to the plain
 * context if that throws. The toolbar's up button calls onBackPressed.
 */
package app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.events.EventTracker;
import app.events.EventTrackingListener;
import app.imagetarget.TimeUtils;

import analytics.AnalyticsHelper;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.google.android.gms.internal.ads.WorkoutScreenHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public abstract class BaseWorkoutActivity extends AppCompatActivity implements EventTracker {
    /**
     * Each Lazy runs its provider once, on first access, and keeps the result. The intent is
     * therefore read only when a value is first needed.
     */
    private final Lazy workoutId = LazyKt.lazy(new WorkoutIdProvider());
    private final Lazy workoutDay = LazyKt.lazy(new WorkoutDayProvider());
    /**
     * Lazy returns the same listener each time, which lets onDestroy unregister exactly the object
     * that onCreate registered.
     */
    public final Lazy eventListener = LazyKt.lazy(new EventListenerProvider());

    // Reads the workout id from the launching intent, -1 when absent.
    private final class WorkoutIdProvider extends Lambda implements Function0 {
        WorkoutIdProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            Intent intent = BaseWorkoutActivity.this.getIntent();
            // The long comes back boxed as an Object, and getWorkoutId unboxes it through Number.
            return intent != null ? intent.getLongExtra("workout_id", -1L) : -1L;
        }
    }

    // Reads the workout day from the launching intent, -1 when absent.
    private final class WorkoutDayProvider extends Lambda implements Function0 {
        WorkoutDayProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            Intent intent = BaseWorkoutActivity.this.getIntent();
            return intent != null ? intent.getIntExtra("workout_day", -1) : -1;
        }
    }

    /**
     * Builds the listener bound to this activity. It runs only on the first
     * eventListener.getValue(), which is in onCreate.
     */
    private final class EventListenerProvider extends Lambda implements Function0 {
        EventListenerProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new EventTrackingListener(BaseWorkoutActivity.this);
        }
    }

    public abstract int getLayoutResId();

    public void initViews() {
        // Optional hook for subclasses, called from onCreate after the toolbar is set up.
    }

    public void setupData() {
        // Optional hook for subclasses, called from onCreate after initViews.
    }

    public final long getWorkoutId() {
        // The first call starts the intent read. Later calls return the cached value.
        return ((Number) workoutId.getValue()).longValue();
    }

    public final int getWorkoutDay() {
        return ((Number) workoutDay.getValue()).intValue();
    }

    public void setupToolbar(Toolbar toolbar) {
        StatusBarUtils.setTransparentStatusBar(this, false);

        // A null argument falls back to R.id.toolbar in the content view, so setContentView must
        // run first. That lookup can still give null, hence the check before StatusBarUtils.moveToolbarBelowStatusBar.
        Toolbar resolvedToolbar = toolbar != null ? toolbar : (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(resolvedToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        // Each step fetches the action bar again and skips the step when none is set.
        ActionBar hideActionBar = getSupportActionBar();
        if (hideActionBar != null) {
            hideActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar hideBar = getSupportActionBar();
        if (hideBar != null) {
            hideBar.setHomeAsUpIndicator(R.drawable.arrow_ripple);
        }
        // With no top cutout, the toolbar is moved only if one was found. With a cutout,
        // resolvedToolbar is passed on even when null.
        if (!WorkoutScreenHelper.hasTopCutout(this)) {
            if (resolvedToolbar != null) {
                StatusBarUtils.moveToolbarBelowStatusBar(resolvedToolbar);
            }
        } else {
            WorkoutScreenHelper.moveBelowCutout(this, resolvedToolbar);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        try {
            super.attachBaseContext(TimeUtils.wrapContext(newBase));
        } catch (Exception e) {
            // If wrapping throws, the activity still gets its base context, and the error is only
            // logged.
            super.attachBaseContext(newBase);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy. The listener is built here,
        // before the layout and the subclass hooks run.
        AnalyticsHelper.Companion.getInstance().register((EventTrackingListener) eventListener.getValue());
        setContentView(getLayoutResId());
        setupToolbar(null);
        initViews();
        setupData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.Companion.getInstance().unregister((EventTrackingListener) eventListener.getValue());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in setupToolbar. Returning true marks the
        // selection as handled, so the superclass never sees it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The default tracks nothing and reports no events, so subclasses override only when they need
     * to.
     */
    @Override
    public void trackEvent(String event, Object... args) {
    }

    @Override
    public String[] getTrackedEvents() {
        return new String[0];
    }

}
