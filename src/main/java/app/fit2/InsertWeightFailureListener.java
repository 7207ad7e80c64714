/*
 * Handles a failed weight insert into Google Fit by logging the exception and recording an
 * analytics event that carries its message.
 */
package app.fit2;

import android.content.Context;
import android.util.Log;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

public final class InsertWeightFailureListener implements OnFailureListener {
    public final Context context;

    public InsertWeightFailureListener(Context context) {
        this.context = context;
    }

    /**
     * Nothing is called back on failure; only the success listener notifies a caller.
     */
    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "it");
        Log.e("GoogleFitDataManager", "error", exception);
        StringBuilder message = new StringBuilder("error, ");
        message.append(exception.getMessage());
        Analytics.logEvent(this.context, "Insert weight to fit", message.toString());
    }
}
