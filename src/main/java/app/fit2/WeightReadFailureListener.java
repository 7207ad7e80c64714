/*
 * Handles a failed Google Fit weight read by logging the exception and recording an analytics
 * event with its message. It then gives the listener WeightInfo(0.0F, 0L, 3), the same fallback
 * the success listener uses when parsing fails.
 */
package app.fit2;

import android.content.Context;
import android.util.Log;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

public final class WeightReadFailureListener implements OnFailureListener {
    public final WeightListener callback;
    public final Context context;

    public WeightReadFailureListener(Context context, WeightListener weightListener) {
        this.context = context;
        this.callback = weightListener;
    }

    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "it");
        Log.e("GoogleFitDataManager", "error", exception);
        StringBuilder message = new StringBuilder("error, ");
        message.append(exception.getMessage());
        Analytics.logEvent(this.context, "Get weight from fit", message.toString());
        WeightListener weightListener = this.callback;
        // A null listener is allowed; only the log entry and the event happen then.
        if (weightListener != null) {
            weightListener.onWeightLoaded(new WeightInfo(0.0F, 0L, 3));
        }
    }
}
