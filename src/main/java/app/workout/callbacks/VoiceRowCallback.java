/*
 * Handles three callbacks for different hosts: quitting the app from MainActivity, the
 * fitness-link row click on MeFragment, and voice row creation in WorkoutSettingsActivity. The
 * click handler either unlinks an existing link or starts a new connection. When connecting, it
 * first shows a loading dialog, then asks for permission if it is missing or connects directly if
 * it is granted.
 */
package app.workout.callbacks;

import analytics.Analytics;

import android.app.ProgressDialog;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;

import app.fit.GoogleFitManager;
import app.me.MeFragment;
import app.me.ProfileCallbacks;
import app.me.SpeedRowDescriptor;
import app.text.style.StyleListener;
import app.text.style.TextStyle;

import com.zaldadex.workout.framework.feature.me.VoiceRowView;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity;
import com.zj.lib.setting.base.BaseRowView;
import com.zj.lib.setting.view.GroupConfig;

import app.device.DeviceUtils;

import quit.QuitDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * The target must match the method called: MainActivity for close, MeFragment for style change,
 * WorkoutSettingsActivity for rows.
 */
public final class VoiceRowCallback implements QuitDialog.CloseListener, StyleListener, GroupConfig.RowFactory {
    public final Object target;

    public VoiceRowCallback(Object target) {
        this.target = target;
    }

    @Override
    public void close() {
        MainActivity activity = (MainActivity) this.target;
        int defaultPage = MainActivity.DEFAULT_PAGE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Leaving the app is handed to the activity's own exitApp.
        activity.exitApp();
    }

    @Override
    public void onStyleChanged(TextStyle style) {
        MeFragment fragment = (MeFragment) this.target;
        int defaultState = MeFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The whole click is ignored when isAdded() is false, including the analytics event.
        if (fragment.isAdded()) {
            String event = "Setting-点击GoogleFit";
            Analytics.logEvent(fragment.b1(), "click", event);

            // A linked account is unlinked through ProfileCallbacks, which receive the fragment;
            // no loading dialog is shown on this path.
            if (DeviceUtils.isLinked(fragment.b1())) {
                DeviceUtils.unlink(fragment.b1(), new ProfileCallbacks(fragment));
            } else {
                // Any earlier dialog is dismissed before the new one replaces it in
                // fragment.progressDialog, so later code can dismiss the current one through that
                // field.
                fragment.dismissProgressDialog();
                ProgressDialog dialog = ProgressDialog.show(fragment.b1(), null, fragment.getString(R.string.loading));
                fragment.progressDialog = dialog;
                if (dialog != null) {
                    // Made cancelable so the user can close it with back while the request is
                    // pending.
                    dialog.setCancelable(true);
                }
                // Without permission the view model is asked to request it, and any Exception or
                // Error from that is printed and swallowed; with permission it connects directly.
                if (!GoogleFitManager.hasPermission(fragment.b1())) {
                    try {
                        fragment.getSyncViewModel().requestPermission();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Error e) {
                        e.printStackTrace();
                    }
                } else {
                    fragment.getSyncViewModel().connect();
                }
            }
        }

    }

    @Override
    public BaseRowView createView(TextStyle data) {
        WorkoutSettingsActivity activity = (WorkoutSettingsActivity) this.target;
        int defaultFlag = WorkoutSettingsActivity.defaultFlag;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // SpeedRowDescriptor rows get a VoiceRowView built on the activity; every other row gets
        // null.
        return data instanceof SpeedRowDescriptor ? new VoiceRowView(activity, null, 0, 6) : null;
    }
}
