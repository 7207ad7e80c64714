/*
 * Routes three unrelated callbacks to the host given at construction. Speaker count ticks drive an
 * ExerciseFragment's progress, a continue callback starts login from MainActivity, and a style
 * change on MeFragment opens the privacy policy screen. Each method casts the shared target to its
 * own host type, so an instance must be built with the host that matches the one method it will
 * receive.
 */
package app.workout.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import app.dialog.ExerciseFragment;
import app.login.LoginManager;
import app.me.MeFragment;
import app.sync.GoogleContinueCallback;
import app.text.style.StyleListener;
import app.text.style.TextStyle;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;

import com.zaldadex.workout.framework.feature.me.MyPolicyActivity;
import com.google.android.gms.internal.ads.AdLogger;
import com.cylalor.workouthelper.vo.R;

import config.RemoteConfig;


import policy.PolicyUrlHelper;

import workout.voice.Speaker;

import kotlin.jvm.internal.Intrinsics;

public final class CrashReportCallback implements GoogleContinueCallback, Speaker.CountListener, StyleListener {
    public final Object target;

    public CrashReportCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onCount(int count) {
        ExerciseFragment fragment = (ExerciseFragment) this.target;
        int defaultMode = ExerciseFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Count updates are ignored unless isTimerEnabled() is false and the action is two-sided.
        if (!fragment.isTimerEnabled() && fragment.isTwoSided) {
            // elapsedTime lags the count by one, and the action ends once the count reaches time +
            // 1. For an action time of 10, count 11 sets elapsedTime to 10, stops the timer and
            // reports the action finished.
            fragment.elapsedTime = count - 1;
            fragment.updateProgress();
            if (count >= fragment.workoutData.getCurrentAction().time + 1) {
                fragment.stopTimer();
                fragment.notifyActionFinished();
            }
        }

    }

    @Override
    public void onContinue() {
        MainActivity activity = (MainActivity) this.target;
        int defaultPage = MainActivity.DEFAULT_PAGE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Login mode 1 is passed as is; the LoginAnalyticsListener only records success or failure
        // in analytics.
        LoginManager.INSTANCE.login(activity, 1, new LoginAnalyticsListener());
    }

    @Override
    public void onStyleChanged(TextStyle style) {
        MeFragment fragment = (MeFragment) this.target;
        int defaultState = MeFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.b1();
        String title = fragment.getString(R.string.ad_privacy_policy);
        int color = ContextCompat.getColor(fragment.b1(), zalledex.armworkoutformen.armexercises.R.color.default_toolbar_bg_color);
        // MyPolicyActivity receives its settings as extras under the keys url, color, email, title
        // and dark. The url is the regional base page with PolicyUrlHelper's suffix appended.
        Intent intent = new Intent(context, MyPolicyActivity.class);
        StringBuilder url;
        // region 0 opens the EU policy page
        if (RemoteConfig.getRegion(context) == 0) {
            url = new StringBuilder("https://privacy.example/eu_privacypolicy.html");
            url.append(PolicyUrlHelper.getUrlSuffix(context));
            intent.putExtra("url", url.toString());
        } else {
            url = new StringBuilder("https://privacy.example/privacypolicy.html");
            url.append(PolicyUrlHelper.getUrlSuffix(context));
            intent.putExtra("url", url.toString());
        }

        intent.putExtra("color", color);
        intent.putExtra("email", "support@mail.example");
        intent.putExtra("title", title);
        intent.putExtra("dark", false);
        // The policy screen is started from the fragment's context, and the consent log entry is
        // written after the start call returns.
        context.startActivity(intent);
        AdLogger.getInstance().log(context, "Consent: open Policy Activity");
    }
}
