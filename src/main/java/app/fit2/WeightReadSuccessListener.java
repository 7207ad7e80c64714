/*
 * Takes the first point of the weight data set from a Google Fit read and passes its first field,
 * unchanged as kilograms, with the point's timestamp to the listener. It logs the value and
 * records a success event first. Any exception while reading, such as a missing set or an empty
 * point list, is recorded as an error event and gives WeightInfo(0.0F, 0L, 3).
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

public final class WeightReadSuccessListener<TResult> implements OnSuccessListener {
    public final WeightListener callback;
    public final Context context;

    public WeightReadSuccessListener(Context context, WeightListener weightListener) {
        this.context = context;
        this.callback = weightListener;
    }

    @Override
    public void onSuccess(Object obj) {
        DataReadResponse result = (DataReadResponse) obj;
        try {
            DataSet dataSet = result.getDataSet(DataType.TYPE_WEIGHT);
            Intrinsics.checkNotNullExpressionValue(dataSet, "dataSetWeight");
            // get(0) throws IndexOutOfBoundsException when the set has no points, and the catch
            // below handles it.
            DataPoint dataPoint = (DataPoint) dataSet.getDataPoints().get(0);
            DataType dataType = dataSet.getDataType();
            Intrinsics.checkNotNullExpressionValue(dataType, "dataSetWeight.dataType");
            // The weight is taken from the data type's first field and read as a float, with no
            // unit conversion.
            float weight = dataPoint.getValue(dataType.getFields().get(0)).asFloat();
            // The timestamp is read in milliseconds so it can be passed to Date and WeightInfo
            // directly.
            long time = ((DataPoint) dataSet.getDataPoints().get(0)).getTimestamp(TimeUnit.MILLISECONDS);
            Log.d("GoogleFitDataManager", "get data -> weight = " + weight + " kg (" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleConfig.locale).format(new Date(time)) + ')');
            Analytics.logEvent(this.context, "Get weight from fit", "success");
            WeightListener weightListener = this.callback;
            if (weightListener != null) {
                // A null listener is allowed; in that case only the log entry and the event
                // remain.
                weightListener.onWeightLoaded(new WeightInfo(weight, time));
            }
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder message = new StringBuilder("error, ");
            message.append(e.getMessage());
            Analytics.logEvent(this.context, "Get weight from fit", message.toString());
            WeightListener weightListener2 = this.callback;
            if (weightListener2 != null) {
                weightListener2.onWeightLoaded(new WeightInfo(0.0F, 0L, 3));
            }
        }
    }
}
