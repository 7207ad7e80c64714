/*
 * Takes the first point of the height data set from a Google Fit read and converts its first field
 * from metres to whole centimetres. It logs the value and records a success event, then passes the
 * value and the point's timestamp to the callback. Any exception while reading, such as a missing
 * data set or an empty point list, is recorded as an error event and gives the fallback
 * HeightInfo(0, 0L, 3).
 */
package app.fit2;

import android.content.Context;
import android.util.Log;

import analytics.Analytics;
import com.google.android.gms.fitness.result.DataReadResponse;
import app.locale.LocaleConfig;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class HeightReadSuccessListener<TResult> implements OnSuccessListener {
    public final HeightResultCallback callback;
    public final Context context;

    public HeightReadSuccessListener(Context context, HeightResultCallback heightResultCallback) {
        this.context = context;
        this.callback = heightResultCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        DataReadResponse result = (DataReadResponse) obj;
        try {
            DataSet dataSet = result.getDataSet(DataType.TYPE_HEIGHT);
            Intrinsics.checkNotNullExpressionValue(dataSet, "dataSetHeight");
            // get(0) throws IndexOutOfBoundsException when the set has no points, and the catch
            // below handles it.
            DataPoint dataPoint = (DataPoint) dataSet.getDataPoints().get(0);
            DataType dataType = dataSet.getDataType();
            Intrinsics.checkNotNullExpressionValue(dataType, "dataSetHeight.dataType");
            // The height is taken from the data type's first field and read as a float.
            float height = dataPoint.getValue(dataType.getFields().get(0)).asFloat();
            // The timestamp is read in milliseconds so it can be passed to Date and HeightInfo
            // directly.
            long time = ((DataPoint) dataSet.getDataPoints().get(0)).getTimestamp(TimeUnit.MILLISECONDS);
            Log.d("GoogleFitDataManager", "get data -> height = " + height + " m (" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleConfig.locale).format(new Date(time)) + ')');
            Analytics.logEvent(this.context, "Get height from fit", "success");
            HeightResultCallback heightResultCallback = this.callback;
            if (heightResultCallback != null) {
                // Multiplying by 100 and casting truncates toward zero; for example, 1.75 becomes
                // 175.
                heightResultCallback.onResult(new HeightInfo((int) (height * 100), time));
            }
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder message = new StringBuilder("error, ");
            message.append(e.getMessage());
            Analytics.logEvent(this.context, "Get height from fit", message.toString());
            HeightResultCallback heightResultCallback2 = this.callback;
            if (heightResultCallback2 != null) {
                heightResultCallback2.onResult(new HeightInfo(0, 0L, 3));
            }
        }
    }
}
