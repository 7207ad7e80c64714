/*
 * Shows the screen reached after the guide is finished and marks the guide complete when it opens.
 * The Start button begins disabled while a round progress bar (max 4) is driven by a delayed
 * runnable and a progress callback. A plan id is built from the guide type and level stored in
 * AppPreferences, and it selects the banner, titles and the minutes and exercise count text. The
 * guide level is then copied into the body or dumbbell index level depending on the type, and back
 * goes to MainActivity.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.guide;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldadex.workout.base.BaseActivity;
import app.guide.GuideSuccessProgressCallback;
import app.guide.GuideSuccessStartAction;
import app.listener.DelayedActionRunnable;
import app.settings.AppPreferences;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.view.MyRoundProgressBar;

import com.google.android.gms.internal.ads.WorkoutScreenHelper;
import com.google.android.gms.internal.ads.SingleClickHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.Analytics;

import com.chibatching.kotpref.pref.AbstractPref;

public final class NewUserGuideSuccessActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Used as the progress bar's maximum.
     */
    public final int maxProgress = 4;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_user_guide_success;
    }

    @Override
    public void initViews() {
        Analytics.logEvent(this, "guide_generating_show", "");
        // The completion flag is set as soon as this screen opens, before Start is pressed.
        AppPreferences.instance.setHasGuideComplete(true);
        ((TextView) findViewCached(R.id.btnStart)).setEnabled(false);

        TextView btnStart = (TextView) findViewCached(R.id.btnStart);
        SingleClickHelper.setOnSingleClickListener(btnStart, 0L, new GuideSuccessStartAction(this), 1);

        ((MyRoundProgressBar) findViewCached(R.id.roundProgress)).setMax(this.maxProgress);

        ((MyRoundProgressBar) findViewCached(R.id.roundProgress))
                .setProgressLayoutListener(new GuideSuccessProgressCallback(this));

        ((MyRoundProgressBar) findViewCached(R.id.roundProgress)).postDelayed(
                new DelayedActionRunnable(this, 1),
                800L);

        ((TextView) findViewCached(R.id.tv_process)).setText(getString(R.string.days_count, "30"));
        WorkoutScreenHelper planBuilderRef = WorkoutScreenHelper.INSTANCE;
        long firstPlanValue = AppPreferences.instance.getGuideAndIndexType2();
        int secondPlanValue = AppPreferences.instance.getGuideLevel2();

        // One code from guide type and level feeds the banner, both titles and the
        // minutes/exercise-count line, so all of them describe the same plan.
        long planCode = planBuilderRef.getPlanId(firstPlanValue, secondPlanValue);

        ((ImageView) findViewCached(R.id.ivStageBanner)).setImageResource(planBuilderRef.getPlanBanner(planCode));
        String stageTitleText = planBuilderRef.getPlanLevelName(this, planCode);
        String stageSubTitleText = planBuilderRef.getPlanTypeName(this, planCode);
        ((TextView) findViewCached(R.id.tvBannerLevelTitle)).setText(stageTitleText);
        ((TextView) findViewCached(R.id.tvBannerSubTitle)).setText(stageSubTitleText);

        ((TextView) findViewCached(R.id.tv_times)).setText(
                getString(
                        R.string.min_per_day,
                        planBuilderRef.getDayMinutes(planCode),
                        planBuilderRef.getDayExerciseCount(planCode)
                )
        );

        // Type 1 writes the guide level to the body index level; any other type writes it to the
        // dumbbell index level through the preference delegate at settingDelegates[10].
        if (AppPreferences.instance.getGuideAndIndexType2() == 1L) {
            AppPreferences.instance.setIndexLevelBody(AppPreferences.instance.getGuideLevel2());
        } else {
            ((AbstractPref) AppPreferences.indexLevelDumbbellPref).setValue(
                AppPreferences.instance,
                    AppPreferences.settingDelegates[10],
                    AppPreferences.instance.getGuideLevel2()
            );
        }
    }

    /**
     * Back always opens MainActivity with main_from_page set to from_splash and finishes, so the
     * user can't return to this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("main_from_page", "from_splash");
        startActivity(intent);
        finish();
    }

    /**
     * Returns the view for id i from viewCache, or looks it up and caches it when it exists.
     */
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View findViewById = map.get(Integer.valueOf(i));
        if (findViewById == null) {
            findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
            }
        }

        return findViewById;
    }
}
