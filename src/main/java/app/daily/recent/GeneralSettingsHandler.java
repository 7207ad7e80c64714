package app.daily.recent;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity;
import com.google.android.gms.internal.ads.s4_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.text.style.StyleListener;
import app.text.style.TextStyle;

import qd.r_2;
import qd.s_2;
import qd.v;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared handler whose host type depends on the method called; each method casts host, so a host
 * of another type throws ClassCastException.
 */
public final class GeneralSettingsHandler implements BaseQuickAdapter.RequestLoadMoreListener, StyleListener, gd.a_2.a_3, v.a_2 {
    public final Object host;

    public GeneralSettingsHandler(Object obj) {
        this.host = obj;
    }

    // Registers the Crashlytics analytics listener once the connector becomes available.
    @Override
    public final void e(gd.b_2 deferred) {
        mc.b_2 target = (mc.b_2) host;
        Objects.requireNonNull(target);
        Log.d("FirebaseCrashlytics", "AnalyticsConnector now available.");
        fc.a_2 connector = (fc.a_2) deferred.get();
        m3.b_2 eventSink = new m3.b_2(connector, 5);
        mc.c_2 listener = new mc.c_2();
        // Registration is tried under the "clx" origin first; a null handle means it failed.
        fc.a_2.a_3 handle = connector.c("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            // Falls back to the "crash" origin; success under it logs a warning.
            handle = connector.c("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics listener.");
            s4_2 source = new s4_2();
            oc.c_2 blockingLogger = new oc.c_2(eventSink, 500, TimeUnit.MILLISECONDS);
            // Copying target.d and setting all four fields is one step under the target's lock, so
            // code locking target sees none or all of them.
            synchronized (target) {
                Iterator it = target.d.iterator();
                while (it.hasNext()) {
                    source.a((pc.a_2) it.next());
                }
                listener.b = source;
                listener.a = blockingLogger;
                target.c = source;
                target.b = blockingLogger;
            }
            return;
        }
        // Reached only when both origins returned null.
        Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.");
    }

    @Override
    public final void onStyleChanged(TextStyle textStyle) {
        // Any style change opens the reminder screen; the style itself is never read.
        Activity activity = (GeneralSettingsActivity) host;
        int flags = GeneralSettingsActivity.flags;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, ReminderSetActivity.class));
    }

    // Hands the request's result to the given receiver.
    @Override
    public final void f(Object obj, Object obj2) {
        r_2 target = (r_2) host;
        com.google.android.gms.tasks.OnFailureListener receiver = (com.google.android.gms.tasks.OnFailureListener) obj;
        r_2.a_2 request = (r_2.a_2) obj2;
        HashMap<Integer, HashSet<Integer>> idMap = r_2.j;
        Objects.requireNonNull(target);
        s_2.c.a(target);
        receiver.d(request.a());
    }

    @Override
    public final void onLoadMoreRequested() {
        WorkoutSummaryFragment.requestLoadMore((WorkoutSummaryFragment) host);
    }
}
