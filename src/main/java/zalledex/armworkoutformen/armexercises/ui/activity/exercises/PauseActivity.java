/*
 * Shows the pause screen during a workout and reports the user's choice back to the caller as a
 * result code, then closes. initViews hides the system bars, finds the four buttons, underlines
 * part of the feedback label and shows a success toast when a feedback reply arrives. The feedback
 * button opens a feedback screen and leaves this one open. On a configuration change, the
 * orientation and app locale are written into the resources, the label is rebuilt, and the root's
 * constraints are copied again from the layout.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;
import com.google.android.gms.internal.ads.StatusBarUtils;
import com.google.android.gms.internal.ads.WorkoutScreenHelper;

import com.zaldadex.workout.base.BaseActivity;

import com.zaldadex.workout.framework.utils.FeedbackUtils;

import locale.LocaleConfig;

import app.toast.ToastHelper;

public class PauseActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;
    /**
     * Root of the layout. It anchors the feedback toast and receives the constraints reapplied on
     * rotation.
     */
    public ConstraintLayout rootLayout;
    public TextView restartView;
    public TextView quitView;
    public TextView resumeView;
    public TextView feedbackView;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paused;
    }

    @Override
    public void initViews() {
        WorkoutScreenHelper.setSystemBarsHidden(PauseActivity.this, true);
        WorkoutScreenHelper.layoutUnderNavigationBar(this);
        restartView = findViewById(R.id.tv_restart);
        quitView = findViewById(R.id.tv_quit);
        resumeView = findViewById(R.id.tv_resume);
        feedbackView = findViewById(R.id.tv_feedback);
        rootLayout = findViewById(R.id.ly_root);
        TextView pauseView = findViewById(R.id.tv_pause);

        updateFeedbackText();
        StatusBarUtils.setTransparentStatusBarLightIcons(this);
        restartView.setOnClickListener(this);
        quitView.setOnClickListener(this);
        resumeView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);

        // Observing with this activity ties the observer to its lifecycle. Only a posted value of
        // true shows the toast.
        FeedbackUtils.getFeedBackLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if ((boolean) o)
                    ToastHelper.show(PauseActivity.this, rootLayout, getString(R.string.feedback_success_reply), R.drawable.icon_toast_success);
            }
        });
    }

    /**
     * In landscape, the line break becomes two spaces and the underline starts just after them. In
     * portrait, it starts at the line break itself. For example, "ASK\nUS" in portrait is
     * underlined from index 3, while in landscape it becomes "ASK  US" with "US" underlined from
     * index 5. The portrait case needs the string to contain a line break, since indexOf would
     * otherwise give -1 as the span start. Other orientations leave the label unchanged.
     */
    public final void updateFeedbackText() {
        String str;
        SpannableString spannableString;
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            str = getString(R.string.other_feedback).replace("\n", "  ").toUpperCase();
            spannableString = new SpannableString(str);
            spannableString.setSpan(new UnderlineSpan(), str.indexOf("  ") + 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            feedbackView.setText(spannableString);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            str = getString(R.string.other_feedback).toUpperCase();
            spannableString = new SpannableString(str);
            spannableString.setSpan(new UnderlineSpan(), str.indexOf("\n"), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            feedbackView.setText(spannableString);
        }
    }

    @Override
    public void onClick(View view) {
        // Restart, quit and resume each set their own result code (1000, 1001 and 1002) and close.
        // The caller tells the three choices apart by that code.
        int id = view.getId();
        if (id == R.id.tv_restart) {
            setResult(1000);
            finish();
        } else if (id == R.id.tv_quit) {
            setResult(1001);
            finish();
        } else if (id == R.id.tv_resume) {
            setResult(1002);
            finish();
        } else if (id == R.id.tv_feedback) {
            // Launches the feedback screen with a "from" extra of "pa", without finishing this
            // screen.
            Intent intent = new Intent(PauseActivity.this, FeedbackActivity.class);
            intent.putExtra("from", "pa");
            startActivity(intent);
        }
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Writes the new orientation and the app's chosen locale into the current resources before
        // the base call. This way the label rebuilt below reads strings and orientation that match
        // the change.
        getResources().getConfiguration().orientation = newConfig.orientation;
        getResources().getConfiguration().locale = LocaleConfig.currentLocale;
        getResources().updateConfiguration(getResources().getConfiguration(),
                getResources().getDisplayMetrics());

        super.onConfigurationChanged(newConfig);
        updateFeedbackText();
        ConstraintSet cs = new ConstraintSet();
        // clone inflates activity_paused with the just-updated resources, so constraints for the
        // new configuration are applied to the existing views without inflating them again.
        cs.clone(PauseActivity.this, R.layout.activity_paused);
        cs.applyTo(rootLayout);
    }


}
