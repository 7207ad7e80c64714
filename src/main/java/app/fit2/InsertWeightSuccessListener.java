/*
 * Handles a successful weight insert. It logs the weight and its time, formatted with
 * LocaleConfig.locale, records a success analytics event, and then calls onStart on the optional
 * WeightCallback.
 */
package app.fit2;

import android.content.Context;
import android.util.Log;

import analytics.Analytics;
import app.locale.LocaleConfig;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class InsertWeightSuccessListener<TResult> implements OnSuccessListener {
    public final WeightCallback callback;
    public final Context context;
    /**
     * The inserted values are kept only for the log line, because the Void result carries no data.
     */
    public final long time;
    public final float weight;

    public InsertWeightSuccessListener(float weight, long time, Context context, WeightCallback weightCallback) {
        this.weight = weight;
        this.time = time;
        this.context = context;
        this.callback = weightCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        Void result = (Void) obj;
        Log.d("GoogleFitDataManager", "weight = " + this.weight + ", time = " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleConfig.locale).format(new Date(this.time)) + ", 数据插入成功！");
        Analytics.logEvent(this.context, "Insert weight to fit", "success");
        WeightCallback weightCallback = this.callback;
        // A null callback is allowed and skips the notification.
        if (weightCallback != null) {
            weightCallback.onStart();
        }
    }
}
