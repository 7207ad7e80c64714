/*
 * Hosts a CaloriesDetailFragment for the dataType taken from the launching intent, which defaults
 * to 0. The same value picks the event that is logged and the toolbar title. A dataType of 0 gets
 * the workout variant, and any other value gets the calories variant.
 */
package zalledex.armworkoutformen.armexercises.ui.detail;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import zalledex.armworkoutformen.armexercises.R;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.BaseActivity;
import unnamed.CaloriesDetailFragment;
import unnamed.EventLogger;

public final class WeeklyWorkoutCaloriesDetailActivity extends BaseActivity {
    public static final int defaultDataType = 0;

    /**
     * Read from the intent once, on first access. Later reads reuse the cached value.
     */
    public final Lazy dataType = LazyKt.lazy(() -> getIntent().getIntExtra("dataType", defaultDataType));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_weekly_workout_calories_detail;
    }

    @Override
    public final void initViews() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        CaloriesDetailFragment.Companion companion = CaloriesDetailFragment.INSTANCE;
        companion.getClass();
        String str = CaloriesDetailFragment.TAG;
        // If a fragment with this tag already exists, the method returns early. That skips both
        // the new fragment and the show event, so neither is duplicated.
        if (supportFragmentManager.findFragmentByTag(str) != null) {
            return;
        }
        Lazy lazyValue = this.dataType;
        int intValue = ((Number) lazyValue.getValue()).intValue();
        Fragment caloriesDetailFragment = new CaloriesDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataType", intValue);
        caloriesDetailFragment.setArguments(bundle);
        FragmentManager supportFragmentManager2 = getSupportFragmentManager();
        supportFragmentManager2.getClass();
        // commitAllowingStateLoss lets the add go through even if the state has already been
        // saved.
        supportFragmentManager2.beginTransaction().add(R.id.frameContainer, caloriesDetailFragment, str).commitAllowingStateLoss();
        // A dataType of 0 logs workout_inside_show with "report". Any other value logs
        // calories_inside_show with no arguments.
        if (((Number) lazyValue.getValue()).intValue() == 0) {
            EventLogger.log("workout_inside_show", new Object[]{"report"}, "&", false);
        } else {
            EventLogger.log("calories_inside_show", new Object[0], "&", false);
        }
    }

    @Override
    public final void setupToolbar() {
        String string;
        if (((Number) this.dataType.getValue()).intValue() == 0) {
            string = getString(2131952974);
        } else {
            string = getString(2131951811);
        }
        string.getClass();
        Locale locale = Locale.ROOT;
        // Upper-casing with Locale.ROOT keeps the title's casing the same whatever the device
        // locale is.
        String upperCase = string.toUpperCase(locale);
        upperCase.getClass();
        Toolbar toolbar = getToolbar();
        // getToolbar may return null, so the title is set only when a toolbar exists.
        if (toolbar != null) {
            toolbar.setTitle(upperCase);
        }
        enableBackButton();
    }
}
