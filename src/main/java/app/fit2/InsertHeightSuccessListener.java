/*
 * Handles a successful height insert. It logs the height and its time, formatted with
 * LocaleConfig.locale, records a success analytics event, and then calls onInserted on the
 * optional callback.
 */
package app.fit2;

import android.content.Context;
import android.util.Log;

import analytics.Analytics;
import app.locale.LocaleConfig;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class InsertHeightSuccessListener<TResult> implements OnSuccessListener {
    public final HeightSyncCallback callback;
    public final Context context;
    /**
     * The inserted values are kept only for the log line, because the Void result carries no data.
     */
    public final int height;
    public final long time;

    public InsertHeightSuccessListener(int height, long time, Context context, HeightSyncCallback heightSyncCallback) {
        this.height = height;
        this.time = time;
        this.context = context;
        this.callback = heightSyncCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        Void result = (Void) obj;
        Log.d("GoogleFitDataManager", "height = " + this.height + ", time = " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleConfig.locale).format(new Date(this.time)) + ", 数据插入成功！");
        Analytics.logEvent(this.context, "Insert height to fit", "success");
        HeightSyncCallback heightSyncCallback = this.callback;
        // A null callback is allowed and skips the notification.
        if (heightSyncCallback != null) {
            heightSyncCallback.onInserted();
        }
    }
}
