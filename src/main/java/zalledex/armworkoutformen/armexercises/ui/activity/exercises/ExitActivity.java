/*
 * Runs the quit-workout screen. It reads workout_id, index and exerciseId from the "bundle" extra.
 * Each quit-reason button logs an exe_quit analytics event and finishes with a reason-specific
 * result code for the launching screen. Back finishes without setting a result. The feedback link
 * opens FeedbackActivity, and a true value on the feedback LiveData shows a success toast.
 * Rotation is handled in place by onConfigurationChanged, which reapplies locale, gravity,
 * visibility and the layout's constraints, then redraws the underlined feedback text.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;
import com.google.android.gms.internal.ads.StringLogUtils;
import com.google.android.gms.internal.ads.StatusBarUtils;
import com.google.android.gms.internal.ads.WorkoutScreenHelper;

import com.zaldadex.workout.framework.utils.FeedbackUtils;

import app.toast.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

import locale.LocaleConfig;

import analytics.Analytics;

import com.zaldadex.workout.base.BaseActivity;

public class ExitActivity extends BaseActivity {
    public TextView tvTitle;
    public TextView tvTip;
    public ConstraintLayout lyRoot;
    /**
     * workoutId, index and exerciseId come from the bundle extra and feed only the analytics
     * detail. Each is -1 when the bundle or its key is absent.
     */
    public long workoutId;
    public int index;
    public int exerciseId;
    /**
     * Code handed to setResult by finishWithResult. Each reason button sets it just before
     * finishing.
     */
    public int resultCode;
    public TextView tvFeedback;
    public TextView tvBack;

    public static final int DEFAULT_CODE = 0;

    @Override
    public void initViews() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        this.workoutId = (bundleExtra == null || !bundleExtra.containsKey("workout_id")) ? -1L : bundleExtra.getLong("workout_id", -1L);
        this.index = (bundleExtra == null || !bundleExtra.containsKey("index")) ? -1 : bundleExtra.getInt("index", -1);
        this.exerciseId = (bundleExtra == null || !bundleExtra.containsKey("exerciseId")) ? -1 : bundleExtra.getInt("exerciseId", -1);
        WorkoutScreenHelper.setSystemBarsHidden(this, true);
        WorkoutScreenHelper.layoutUnderNavigationBar(this);
        tvBack = (TextView) findViewById(R.id.tv_back);
        lyRoot = (ConstraintLayout) findViewById(R.id.ly_root);
        tvTitle = (TextView) findViewById(R.id.tv_pause);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvFeedback = (TextView) findViewById(R.id.tv_feedback);
        // tvFeedback must be assigned before this call, because updateFeedbackText writes to it.
        updateFeedbackText();
        StatusBarUtils.setTransparentStatusBarLightIcons(this);
        WorkoutScreenHelper.moveBelowCutout(this, tvBack);

        // LiveData delivers the current value on registration and later values while this screen
        // is started. Only true shows the success toast in lyRoot.
        FeedbackUtils.getFeedBackLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if ((Boolean) o) {
                    ToastHelper.show(ExitActivity.this, lyRoot, ExitActivity.this.getString(R.string.feedback_success_reply), R.drawable.icon_toast_success);
                }
            }
        });

        findViewById(R.id.tv_take_a_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long wID = workoutId;
                int idx = index;
                int eID = exerciseId;

                StringBuilder sb = new StringBuilder();
                // The detail is workoutId % 1000 and '&', then appendNumberPair's output for the
                // position and exerciseId, then '&' and the reason digit. For example, workoutId
                // 21003 starts it with "3&", and the default -1 starts it with "-1&", since Java's
                // remainder keeps the sign.
                sb.append(wID % 1000).append('&');
                // index is 0-based. Positions below 10 get the "0" prefix, so index 4 gives
                // position 5 with "0", index 9 gives 10 with none, and the default index -1 gives
                // position 0.
                int position = idx + 1;
                StringLogUtils.appendNumberPair(sb, position < 10 ? "0" : "", position, '&', eID);
                String detail = sb.append('&').append(1).toString();
                Intrinsics.checkNotNullParameter(detail, "detail");

                Analytics.logEvent(ExitActivity.this, "exe_quit", detail);
                // This button logs reason 1 and returns 301.
                resultCode = 301;
                finishWithResult();
            }
        });

        findViewById(R.id.tv_no_equipment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long wID = workoutId;
                int idx = index;
                int eID = exerciseId;

                StringBuilder sb = new StringBuilder();
                sb.append(wID % 1000).append('&');
                int position = idx + 1;
                StringLogUtils.appendNumberPair(sb, position < 10 ? "0" : "", position, '&', eID);
                String detail = sb.append('&').append(2).toString();
                Intrinsics.checkNotNullParameter(detail, "detail");

                Analytics.logEvent(ExitActivity.this, "exe_quit", detail);
                // Reason 2 returns 300, the same code as the quit button; within this screen the
                // two differ only in the logged digit (2 versus 0).
                resultCode = 300;
                finishWithResult();
            }
        });

        findViewById(R.id.tv_too_hard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long wID = workoutId;
                int idx = index;
                int eID = exerciseId;

                StringBuilder sb = new StringBuilder();
                sb.append(wID % 1000).append('&');
                int position = idx + 1;
                StringLogUtils.appendNumberPair(sb, position < 10 ? "0" : "", position, '&', eID);
                String detail = sb.append('&').append(3).toString();
                Intrinsics.checkNotNullParameter(detail, "detail");

                Analytics.logEvent(ExitActivity.this, "exe_quit", detail);
                // Reason 3 returns 302.
                resultCode = 302;
                finishWithResult();
            }
        });

        findViewById(R.id.tv_dont_know_how_to_do).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long wID = workoutId;
                int idx = index;
                int eID = exerciseId;

                StringBuilder sb = new StringBuilder();
                sb.append(wID % 1000).append('&');
                int position = idx + 1;
                StringLogUtils.appendNumberPair(sb, position < 10 ? "0" : "", position, '&', eID);
                String detail = sb.append('&').append(4).toString();
                Intrinsics.checkNotNullParameter(detail, "detail");

                Analytics.logEvent(ExitActivity.this, "exe_quit", detail);
                // Reason 4 returns 303.
                resultCode = 303;
                finishWithResult();
            }
        });

        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens feedback with the source tag "qu". The observer registered above shows the
                // toast when the feedback LiveData posts true.
                FeedbackActivity.start(ExitActivity.this, "qu");
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without calling setResult, so the launching screen receives
                // RESULT_CANCELED.
                finish();
            }
        });

        findViewById(R.id.tv_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long wID = workoutId;
                int idx = index;
                int eID = exerciseId;

                StringBuilder sb = new StringBuilder();
                sb.append(wID % 1000).append('&');
                int position = idx + 1;
                StringLogUtils.appendNumberPair(sb, position < 10 ? "0" : "", position, '&', eID);
                String detail = sb.append('&').append(0).toString();
                Intrinsics.checkNotNullParameter(detail, "detail");

                Analytics.logEvent(ExitActivity.this, "exe_quit", detail);
                // Reason 0 returns 300.
                resultCode = 300;
                finishWithResult();
            }
        });
    }

    /**
     * setResult must come before finish for the code to reach the launching screen.
     */
    public final void finishWithResult() {
        setResult(resultCode);
        finish();
    }

    /**
     * Landscape (2) joins the lines with two spaces and underlines everything after the first
     * double space; portrait (1) keeps the line break and underlines from it to the end. For
     * example, "ABC\nDEF" underlines "DEF" at 5..8 in landscape, and 3..7 in portrait. Other
     * orientations leave the text untouched. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public final void updateFeedbackText() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == 2) {
            String original = getString(R.string.other_feedback).replace("\n", "  ").toUpperCase();
            SpannableString under = new SpannableString(original);
            under.setSpan(new UnderlineSpan(), original.indexOf("  ") + 2, original.length(), 33);
            tvFeedback.setText(under);
        } else if (orientation == 1) {
            String original = getString(R.string.other_feedback).toUpperCase();
            SpannableString under = new SpannableString(original);
            under.setSpan(new UnderlineSpan(), original.indexOf("\n"), original.length(), 33);
            tvFeedback.setText(under);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The new orientation and LocaleConfig.currentLocale go into the resource configuration
        // before updateConfiguration, so strings read afterwards, including in updateFeedbackText,
        // use that locale.
        getResources().getConfiguration().orientation = newConfig.orientation;
        getResources().getConfiguration().locale = LocaleConfig.currentLocale;
        Resources resources = getResources();
        resources.updateConfiguration(resources.getConfiguration(), getResources().getDisplayMetrics());
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        if (orientation == 2) {
            // Landscape centers title and tip (17 is CENTER) and hides Back (8 is GONE). Portrait
            // left-aligns them (3 is LEFT), shows Back (0 is VISIBLE) and moves it below the
            // cutout again.
            tvTitle.setGravity(17);
            tvTip.setGravity(17);
            tvBack.setVisibility(8);
        } else if (orientation == 1) {
            tvTitle.setGravity(3);
            tvTip.setGravity(3);
            tvBack.setVisibility(0);
            WorkoutScreenHelper.moveBelowCutout(this, tvBack);
        }

        updateFeedbackText();
        // Cloning activity_exit under the updated configuration and applying it to lyRoot
        // repositions the existing views without re-creating the activity.
        ConstraintSet set = new ConstraintSet();
        set.clone(this, R.layout.activity_exit);
        set.applyTo(lyRoot);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The same layout is cloned by onConfigurationChanged for its constraints.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_exit;
    }
}
