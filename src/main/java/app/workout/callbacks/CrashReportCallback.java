package app.workout.callbacks;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;
import app.dialog.ExerciseFragment;
import app.login.LoginManager;
import app.me.MeFragment;
import app.style.AudioFiles;
import app.sync.GoogleContinueCallback;
import app.text.style.StyleListener;
import app.text.style.TextStyle;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;

import com.zaldadex.workout.framework.feature.me.MyPolicyActivity;
import com.google.android.gms.internal.ads.y01;
import com.cylalor.workouthelper.vo.R;

import config.RemoteConfig;

import java.io.File;
import java.util.Objects;

import policy.PolicyUrlHelper;

import reports.QueuedReport;
import reports.ReportCoordinator;

import tasks.LoadMoreCallback;
import tasks.LoadMoreParams;

import workout.voice.Speaker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each interface method casts target to a different class, so only the method matching the object
 * passed in may be called; any other throws ClassCastException.
 */
public final class CrashReportCallback implements GoogleContinueCallback, Speaker.CountListener, StyleListener, LoadMoreCallback {
    public final Object target;

    public CrashReportCallback(Object target) {
        this.target = target;
    }

    @Override
    public Object handleReportResult(LoadMoreParams task) {
        // Fails fast with NullPointerException when no coordinator was given; a target of another
        // type throws ClassCastException.
        Objects.requireNonNull((ReportCoordinator) this.target);
        boolean success = true;
        boolean result;
        // A successful enqueue returns true whether or not the local report file could be deleted;
        // a failed delete only logs a warning.
        if (task.isSuccessful()) {
            QueuedReport report = (QueuedReport) task.getResult();
            AudioFiles logger = AudioFiles.logger;
            StringBuilder message = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ");
            message.append(report.getSessionId());
            logger.debug(message.toString());
            File reportFile = report.getReportFile();
            if (reportFile.delete()) {
                message = new StringBuilder("Deleted report file: ");
                message.append(reportFile.getPath());
                logger.debug(message.toString());
            } else {
                StringBuilder warning = new StringBuilder("Crashlytics could not delete report file: ");
                warning.append(reportFile.getPath());
                logger.warn(warning.toString());
            }

            result = success;
        } else {
            // A failed enqueue is logged with the task's exception and reported as false.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            result = false;
        }

        return result;
    }

    @Override
    public void onCount(int count) {
        ExerciseFragment fragment = (ExerciseFragment) this.target;
        int defaultMode = ExerciseFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Count updates are ignored unless isTimerEnabled() is false and timerActive is set.
        if (!fragment.isTimerEnabled() && fragment.timerActive) {
            // The count runs one ahead of elapsed time: count 5 records 4 elapsed.
            fragment.elapsedTime = count - 1;
            fragment.updateProgress();
            // Finishes once count reaches the item's time plus one, e.g. time 30 stops at count
            // 31, which is 30 elapsed.
            if (count >= fragment.workoutData.getCurrentItem().time + 1) {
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
        // Starts login with mode 1; the listener only reports the outcome as an analytics event.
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
        Intent intent = new Intent(context, MyPolicyActivity.class);
        StringBuilder url;
        // region 0 opens the EU policy page
        if (RemoteConfig.getRegion(context) == 0) {
            url = new StringBuilder("https://privacy.example/eu_privacypolicy.html");
            // Both branches append the same suffix; only the base page differs.
            url.append(PolicyUrlHelper.getUrlSuffix(context));
            intent.putExtra("url", url.toString());
        } else {
            url = new StringBuilder("https://privacy.example/privacypolicy.html");
            url.append(PolicyUrlHelper.getUrlSuffix(context));
            intent.putExtra("url", url.toString());
        }

        intent.putExtra("color", color);
        intent.putExtra("email", "support@mail.example\u200b");
        intent.putExtra("title", title);
        intent.putExtra("dark", false);
        context.startActivity(intent);
        // Logged after startActivity, so the event is recorded even if the policy screen has not
        // opened yet.
        y01.e().h(context, "Consent: open Policy Activity");
    }
}
