/*
 * One adapter class serves four callback roles, and each role casts the shared target to the type
 * it needs. An instance therefore only works for the role that matches the object it was built
 * with. As a load result it forwards the flag, then either marks an ad as closed or tears down the
 * shared interstitial state. As a dialog listener it saves and displays a chosen target unit, and
 * as a database function it clears dropped-event rows and stamps the upload time.
 */
package app.ads;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import java.util.Objects;

import adloader.AdLoader;
import analytics.Analytics;
import app.brivalix.BrivaLixFragment;
import app.selviren.WorkoutBackup;
import app.preferences.LanreDorPrefs;
import app.debug.DebugErrorCodeDialog;

import z8.u_2;

public final class CallbackAdapter implements AdLoader.LoadResultCallback, DebugErrorCodeDialog.ErrorCodeListener, u_2.b_2, NativeAdCache.AdViewListener {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean z) {
        AdLoader.LoadResultCallback callback = (AdLoader.LoadResultCallback) target;
        if (callback != null)
            callback.onResult(z);
        if (z) {
            InterstitialLoader.adClosed = true;
        } else {
            if (InterstitialLoader.timeoutHandler != null)
                InterstitialLoader.timeoutHandler.removeCallbacksAndMessages(null);
            InterstitialLoader.timeoutHandler = null;

            InterstitialManager.getInstance().callback = null;
            RewardedAdManager.getInstance().callback = null;
            try {
                ProgressDialog pd = WorkoutBackup.progressDialog;
                if (pd != null) {
                    pd.dismiss();
                }
                WorkoutBackup.progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(int which) {
        BrivaLixFragment fragment = (BrivaLixFragment) target;
        fragment.setTargetIndex(which);
        LanreDorPrefs prefs = LanreDorPrefs.INSTANCE;
        // The second declared preference property is the descriptor that kotpref expects, together
        // with the owning object, when writing targetIndex.
        kotlin.reflect.KProperty<Object> property = LanreDorPrefs.properties[1];
        ((com.chibatching.kotpref.pref.AbstractPref) LanreDorPrefs.targetIndex).setValue(prefs, property, which);
        fragment.updateTargetUnitViews();
        TextView view = (TextView) fragment.requireView().findViewById(R.id.wp_drink_setting_target_unit_tv);
        String str = view.getText().toString();
        Analytics.logEvent(fragment.getContext(), "drink_set_target_click", str);
    }

    @Override
    public Object apply(Object obj) {
        u_2 store = (u_2) target;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        Objects.requireNonNull(store);
        try (SQLiteStatement statement = sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped")) {
            statement.execute();
        }
        // Both statements run on the caller's database in this order: every dropped-event row is
        // removed, then the upload time is set from store.wallClock; a null target fails at
        // requireNonNull before either runs.
        try (SQLiteStatement statement = sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.getTime())) {
            statement.execute();
        }
        return null;
    }
}
