/*
 * Shows a full-screen prompt that reads the current exercise index and total count from the
 * launching intent. From those it picks a heading and a message for how far along the user is. It
 * fades in the content, pulses one view, and attaches keep and exit buttons to
 * ExitRetainClickListener. The view binding is obtained each time through bindingDelegate with the
 * single property in bindingProperties.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import unnamed.ActivityCompanion;
import unnamed.ActivityExitRetainBinding;
import unnamed.ActivityViewBindingProperty;
import unnamed.BaseActivity;
import unnamed.EventLogger;
import unnamed.ExitRetainClickListener;
import unnamed.ExitRetainLazyProvider;
import unnamed.ScreenUtils;
import unnamed.TextUtil;
import unnamed.ViewUtils;
import unnamed.WindowUtils;

public final class ExitRetainActivity extends BaseActivity {
    /**
     * Single-element array; its entry is the property passed to bindingDelegate.getValue whenever
     * the binding is read.
     */
    public static final KProperty[] bindingProperties;
    public static final ActivityCompanion bindingFactory;
    /**
     * Produces the ActivityExitRetainBinding from the activity's views through
     * ActivityExitRetainBinding::bind when read.
     */
    public final ActivityViewBindingProperty<ActivityExitRetainBinding> bindingDelegate = new ActivityViewBindingProperty<>(0, ActivityExitRetainBinding::bind);

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = new PropertyReference1Impl(ExitRetainActivity.class, "binding", "getBinding()Larmworkout/armworkoutformen/armexercises/databinding/ActivityExitRetainBinding;", 0);
        bindingProperties = properties;
        bindingFactory = new ActivityCompanion(12);
    }

    public ExitRetainActivity() {
        LazyKt.lazy(new ExitRetainLazyProvider(this, 0));
        LazyKt.lazy(new ExitRetainLazyProvider(this, 1));
        LazyKt.lazy(new ExitRetainLazyProvider(this, 2));
        LazyKt.lazy(new ExitRetainLazyProvider(this, 3));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_exit_retain;
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero for both resources disables the closing animation; it must follow super.finish() to
        // apply to this exit.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full screen is reapplied each time the window regains focus, not only once in initViews.
        if (hasFocus) {
            ScreenUtils.applyFullScreen(this);
        }
    }

    @Override
    public final void initViews() {
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        if (this.getResources().getConfiguration().orientation == 2) {
            WindowUtils.setLandscapeMode(this, true);
        } else {
            WindowUtils.setLandscapeMode(this, false);
        }

        ScreenUtils.applyFullScreen(this);
        KProperty prop = bindingProperties[0];
        ViewUtils.fitStatusBar(((ActivityExitRetainBinding) bindingDelegate.getValue(this, prop)).viewStatusBar);
        ActivityExitRetainBinding binding = (ActivityExitRetainBinding) bindingDelegate.getValue(this, bindingProperties[0]);
        // Content fades to full opacity over 300 ms after a 100 ms delay.
        binding.layoutContent.animate().alpha(1.0F).setDuration(300L).setStartDelay(100L).start();
        View pulseView = binding.viewPulse;
        // Scales from 95% to 105% around the view's center (pivot type 1 is RELATIVE_TO_SELF at
        // 0.5). With reverse, infinite repeat it grows and shrinks for 1250 ms each way.
        Animation animation = new ScaleAnimation(0.95F, 1.05F, 0.95F, 1.05F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(1250L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        pulseView.startAnimation(animation);
        TextView tvTitle = binding.tvTitle;
        TextView tvCurTitle = binding.tvCurTitle;
        // Both extras default to 1, so a missing intent extra takes the first branch below.
        int curTitle = getIntent().getIntExtra("cur_ex_index", 1);
        int totalTitle = getIntent().getIntExtra("total_ex_count", 1);
        // Branches are checked in order. For a total of 20: 1 hides the title, 2–5 and 6–14 show
        // the finished count (index minus 1), and 15–19 show the remaining count (20 minus index,
        // e.g. 17 gives 3). Only 20 takes the completion branch. For a total of 8, the 6–2 range
        // is empty and indexes 3–5 are caught by the second branch, so only 6 and 7 reach the
        // fourth.
        if (curTitle == 1) {
            // 8 is View.GONE, so the title takes no space.
            tvTitle.setVisibility(8);
            tvCurTitle.setText(this.getString(2131952021));
        } else if (2 <= curTitle && curTitle < 6) {
            tvCurTitle.setText(this.getString(2131952022));
            String tit = String.valueOf(curTitle - 1);
            String exCount = getString(2131953054, tit);
            // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
            tvTitle.setText(TextUtil.trim(Html.fromHtml(exCount, 0)));
        } else if (6 <= curTitle && curTitle <= totalTitle - 6) {
            tvCurTitle.setText(this.getString(2131952023));
            String tit = String.valueOf(curTitle - 1);
            String exCount = getString(2131953053, tit);
            tvTitle.setText(TextUtil.trim(Html.fromHtml(exCount, 0)));
        } else if (totalTitle - 5 <= curTitle && curTitle < totalTitle) {
            tvCurTitle.setText(this.getString(2131952024));
            String remain = String.valueOf(totalTitle - curTitle);
            String titleRes = getString(2131952452, remain);
            tvTitle.setText(TextUtil.trim(Html.fromHtml(titleRes, 0)));
        } else {
            // When both values are 1, the first branch has already matched, so this completion
            // text is not shown.
            if (curTitle == totalTitle) {
                tvCurTitle.setText(this.getString(2131952025));
                String titleRes = getString(2131952221);
                tvTitle.setText(TextUtil.trim(Html.fromHtml(titleRes, 0)));
            } else {
                // Covers an index of 0 or less, or one above the total; tvCurTitle keeps its
                // layout text in this case.
                tvTitle.setText("Error Index: " + curTitle + ", Total: " + totalTitle);
            }
        }

        View tvKeep = binding.tvKeep;
        // The same listener class handles both buttons, told apart by the second argument: 0 for
        // keep, 1 for exit.
        tvKeep.setOnClickListener(new ExitRetainClickListener(this, 0));
        View tvExit = binding.tvExit;
        tvExit.setOnClickListener(new ExitRetainClickListener(this, 1));
        // Logged each time initViews runs.
        EventLogger.log("retain_show", new Object[0], "&", false);
    }
}
