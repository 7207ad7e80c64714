/*
 * Handles a failed Google Fit height read by logging the exception and recording an analytics
 * event with its message. It then hands the callback HeightInfo(0, 0L, 3), the same value the
 * success listener gives when parsing fails.
 */
package app.fit2;

import android.content.Context;
import android.util.Log;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

public final class HeightReadFailureListener implements OnFailureListener {
    public final HeightResultCallback callback;
    public final Context context;

    public HeightReadFailureListener(Context context, HeightResultCallback heightResultCallback) {
        this.context = context;
        this.callback = heightResultCallback;
    }

    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "it");
        Log.e("GoogleFitDataManager", "error", exception);
        StringBuilder message = new StringBuilder("error, ");
        message.append(exception.getMessage());
        Analytics.logEvent(this.context, "Get height from fit", message.toString());
        HeightResultCallback heightResultCallback = this.callback;
        // A null callback is allowed; only the log entry and the event happen then.
        if (heightResultCallback != null) {
            heightResultCallback.onResult(new HeightInfo(0, 0L, 3));
        }
    }
}
