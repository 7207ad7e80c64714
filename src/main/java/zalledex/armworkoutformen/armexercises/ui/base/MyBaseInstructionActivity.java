/*
 * Base activity for instruction screens that sets up analytics tracking, a transparent-status-bar
 * toolbar and access to the workout id and day from the launch intent. `onCreate` runs a fixed
 * order: register the tracking listener, inflate the subclass layout, set up the toolbar, then
 * call the `initViews` and `initData` hooks. The listener is a lazily created single instance, so
 * the same object registered in `onCreate` is unregistered in `onDestroy`.
 */
package zalledex.armworkoutformen.armexercises.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import zalledex.armworkoutformen.armexercises.R;

import analytics.AnalyticsHelper;
import app.events.EventTrackingListener;
import app.imagetarget.TimeUtils;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.google.android.gms.internal.ads.WorkoutScreenHelper;
import com.zaldadex.workout.base.event.EventObserver;

import kotlin.LazyKt;

import kotlin.Lazy;

public abstract class MyBaseInstructionActivity extends AppCompatActivity implements EventObserver {
    public final Lazy helperLazy = LazyKt.lazy(() -> new EventTrackingListener(this));
    /**
     * Both intent lazies read their extra on first access and cache it; -1 means the intent or the
     * extra was missing.
     */
    public final Lazy workoutDayLazy;
    public final Lazy workoutIdLazy;

    public void initData() {
    }

    public void initViews() {
    }

    public abstract int getLayoutResId();

    @Override
    public String[] listEvents() {
        return new String[0];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.Companion.getInstance().register((EventTrackingListener) this.helperLazy.getValue());
        setContentView(getLayoutResId());
        // Must follow `setContentView`, because a null toolbar is looked up by `R.id.toolbar` in
        // the inflated layout.
        setupToolbar(null);
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.Companion.getInstance().unregister((EventTrackingListener) this.helperLazy.getValue());
    }

    @Override
    public void onEvent(String event, Object... args) {
    }

    @Override
    public void attachBaseContext(Context context) {
        try {
            // If wrapping the context throws, the activity still starts with the plain context.
            super.attachBaseContext(TimeUtils.wrapContext(context));
        } catch (Exception e) {
            super.attachBaseContext(context);
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's home arrow is handled here; it acts like the back button.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    public MyBaseInstructionActivity() {
        // Created in the constructor but evaluated later, so `getIntent` is called only once the
        // activity has its intent.
        this.workoutIdLazy = LazyKt.lazy(() -> {
            Intent intent = getIntent();
            return intent != null ? intent.getLongExtra("workout_id", -1L) : -1L;
        });
        this.workoutDayLazy = LazyKt.lazy(() -> {
            Intent intent = getIntent();
            return intent != null ? intent.getIntExtra("workout_day", -1) : -1;
        });
    }

    public final long getWorkoutId() {
        return ((Number) this.workoutIdLazy.getValue()).longValue();
    }

    public final int getWorkoutDay() {
        return ((Number) this.workoutDayLazy.getValue()).intValue();
    }

    public void setupToolbar(Toolbar toolbar) {
        StatusBarUtils.setTransparentStatusBar(this, false);
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
        }
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 != null) {
            supportActionBar3.setHomeAsUpIndicator(R.drawable.arrow_ripple);
        }
        // A device with a top cutout positions the toolbar with the cutout helper; otherwise the
        // toolbar is moved below the status bar.
        if (!WorkoutScreenHelper.hasTopCutout(this)) {
            if (toolbar != null) {
                StatusBarUtils.moveToolbarBelowStatusBar(toolbar);
            }
        } else {
            WorkoutScreenHelper.moveBelowCutout(this, toolbar);
        }
    }
}
