/*
 * Keeps the app's height and weight in step with Google Fit's history, and can start a background
 * sync when Fit was already authorized. syncHeight and syncWeight follow the same path. They read
 * at most one stored point of that type through the Fit history client and pass it, via a read
 * listener, to a local comparison callback. That callback does nothing when the values match,
 * inserts the app's value when its timestamp is newer, and otherwise reports Fit's positive value
 * to the caller. Task listeners are attached on the main-thread executor, and buildFloatDataSet
 * packages one float value as a single-point data set for the inserts.
 */
package app.fit2

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import analytics.Analytics
import app.fit.GoogleFitManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.Application
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.TaskExecutors
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object GoogleFitDataManager {

    private const val TAG = "GoogleFitDataManager"
    private const val GMS_CORE_PACKAGE = "com.google.android.gms"

    /**
     * Static field open to Java callers; the methods in this object do not read or write it.
     */
    @JvmField
    var client: WorkoutStore? = null

    //如果已经授权，则直接同步GoogleFit数据
    @JvmStatic
    fun syncWithGoogleFitIfAuthed(activity: Activity) {
        // Errors as well as exceptions are caught and only printed. This covers just the checks
        // and the thread start; a failure inside FitSyncTask happens on its own thread, outside
        // this try.
        try {
            if (GoogleFitManager.isGoogleFitEnabled(activity)) {
                // Zero is ConnectionResult.SUCCESS, meaning Play services is present and recent
                // enough for the version the app was built against.
                if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(activity, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
                    val sp: SharedPreferences =
                        activity.getSharedPreferences("GoogleFit_Sp", Context.MODE_PRIVATE)
                    // All three gates must pass: Fit enabled, Play services usable, and the stored
                    // flag true, which defaults to false when it was never written.
                    val googleFitAuthed = sp.getBoolean("google_fit_authed", false)

                    if (googleFitAuthed) {
                        val fitSyncCallback = FitSyncCallback(null, activity)
                        // The sync runs on a new thread, so this method returns at once; the
                        // callback is built with null in its first slot and the activity in its
                        // second.
                        Thread(FitSyncTask(activity, fitSyncCallback)).start()
                    }
                }
            }
            // 捕获异常
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    //读取GoogleFit身高
    @JvmStatic
    fun syncHeight(context: Context, appHeight: HeightInfo, callback: HeightSyncCallback) {
        val resultCallback = object : HeightResultCallback {
            override fun onResult(fitHeight: HeightInfo) {
                // Any difference goes on to the timestamp check. For example, app 175 at time 2000
                // against Fit 170 at time 1000 writes 175 to Fit. Equal times fall through to the
                // last branch, where Fit's value is used.
                if (appHeight.height == fitHeight.height) {
                    Log.d(
                        TAG,
                        "app和GoogleFit的身高数据相等，无需同步，$appHeight"
                    )
                } else if (appHeight.time > fitHeight.time) {
                    //app的数据较新，则写入GoogleFit
                    Log.d(TAG, "将app的身高数据写入GoogleFit，$appHeight")
                    // The account is looked up again here because this callback can run after the
                    // read completes; a null account skips the write without any log.
                    val account = GoogleSignIn.getLastSignedInAccount(context)
                    if (account != null) {
                        try {
                            Analytics.logEvent(context, "Insert height to fit", "start")
                            // Fit stores height in metres, so the app value is divided by 100, for
                            // example 175 becomes 1.75f. Start and end are both the app timestamp,
                            // which makes a single-instant point.
                            val dataSet = buildFloatDataSet(
                                context,
                                DataType.TYPE_HEIGHT,
                                (appHeight.height / 100f),
                                appHeight.time,
                                appHeight.time
                            )
                            val insertTask = Fitness.getHistoryClient(context, account)
                                .insertData(dataSet)
                            val successListener =
                                InsertHeightSuccessListener<Void>(appHeight.height, appHeight.time, context, callback)
                            val executor = TaskExecutors.MAIN_THREAD
                            insertTask.addOnSuccessListener(executor, successListener)
                            insertTask.addOnFailureListener(executor, InsertHeightFailureListener(context))
                        } catch (e: Exception) {
                            Log.e(TAG, "error", e)
                            Analytics.logEvent(context, "Insert height to fit", "error, " + e.message)
                        }
                    }
                } else {
                    //提示使用fit的数据
                    if (fitHeight.height > 0) {
                        Log.d(TAG, "将GoogleFit的身高数据传给app，$fitHeight")
                        callback.onResult(fitHeight)
                    }
                }
            }
        }

        val account = GoogleSignIn.getLastSignedInAccount(context)
        // With no signed-in account, the comparison still runs once, synchronously, against a new
        // HeightInfo. Its write branch needs an account, and its last branch needs a positive
        // height.
        if (account == null) {
            Log.e(TAG, "当前未连接GoogleFit")
            resultCallback.onResult(HeightInfo())
        } else {
            val thatDay = Calendar.getInstance()
            thatDay.time = Date()
            val endTime = thatDay.timeInMillis
            Analytics.logEvent(context, "Get height from fit", "start")
            val requestBuilder = DataReadRequest.Builder()
            requestBuilder.read(DataType.TYPE_HEIGHT)
            // The range runs from 1 ms after the epoch up to now, so any stored height falls
            // inside it, and setLimit(1) caps the response at one point.
            requestBuilder.setTimeRange(1L, endTime, TimeUnit.MILLISECONDS)
            requestBuilder.setLimit(1)
            val readRequest = requestBuilder.build()
            val readTask = Fitness.getHistoryClient(context, account)
                .readData(readRequest)
            // Both read listeners are given resultCallback, and their callbacks run on the main
            // thread.
            val successListener = HeightReadSuccessListener<DataReadResponse>(context, resultCallback)
            val executor = TaskExecutors.MAIN_THREAD
            readTask.addOnSuccessListener(executor, successListener)
            readTask.addOnFailureListener(executor, HeightReadFailureListener(context, resultCallback))
        }
    }

    @JvmStatic
    fun syncWeight(context: Context, appWeight: WeightInfo, callback: WeightCallback) {
        val weightListener = object : WeightListener {
            override fun onWeightLoaded(fitWeight: WeightInfo) {
                // Same three-way choice as for height, but the weight is written without unit
                // scaling, so buildFloatDataSet's cast needs appWeight.weight to be a Float
                // already.
                if (appWeight.weight == fitWeight.weight) {
                    Log.d(
                        TAG,
                        "app和GoogleFit的体重数据相等，无需同步，$appWeight"
                    )
                } else if (appWeight.time > fitWeight.time) {
                    Log.d(
                        TAG,
                        "将app的体重数据写入GoogleFit，$appWeight"
                    )
                    val account = GoogleSignIn.getLastSignedInAccount(context)
                    if (account != null) {
                        try {
                            Analytics.logEvent(context, "Insert weight to fit", "start")
                            val dataSet =
                                buildFloatDataSet(
                                    context,
                                    DataType.TYPE_WEIGHT,
                                    appWeight.weight,
                                    appWeight.time,
                                    appWeight.time
                                )
                            val insertTask = Fitness.getHistoryClient(context, account)
                                .insertData(dataSet)
                            val successListener =
                                InsertWeightSuccessListener<Void>(appWeight.weight, appWeight.time, context, callback)
                            val executor = TaskExecutors.MAIN_THREAD
                            insertTask.addOnSuccessListener(executor, successListener)
                            insertTask.addOnFailureListener(executor, InsertWeightFailureListener(context))
                        } catch (e: Exception) {
                            Log.e(TAG, "error", e)
                            Analytics.logEvent(context, "Insert weight to fit", "error, " + e.message)
                        }
                    }
                } else {
                    //提示使用fit的数据
                    if (fitWeight.weight > 0) {
                        Log.d(
                            TAG,
                            "将GoogleFit的体重数据传给app，$fitWeight"
                        )
                        callback.onWeightSaved(fitWeight)
                    }
                }
            }
        }

        val account = GoogleSignIn.getLastSignedInAccount(context)
        if (account == null) {
            Log.e(TAG, "当前未连接GoogleFit")
            // As for height, the comparison runs against a new WeightInfo when no account is
            // signed in.
            weightListener.onWeightLoaded(WeightInfo())
        } else {

            val thatDay = Calendar.getInstance()
            thatDay.time = Date()
            val endTime = thatDay.timeInMillis

            Analytics.logEvent(context, "Get weight from fit", "start")
            val requestBuilder = DataReadRequest.Builder()
            requestBuilder.read(DataType.TYPE_WEIGHT)
            // Same window and one-point limit as the height read.
            requestBuilder.setTimeRange(1L, endTime, TimeUnit.MILLISECONDS)
            requestBuilder.setLimit(1)
            val readRequest = requestBuilder.build()

            val readTask = Fitness.getHistoryClient(context, account)
                .readData(readRequest)
            val successListener = WeightReadSuccessListener<DataReadResponse>(context, weightListener)
            val executor = TaskExecutors.MAIN_THREAD
            readTask.addOnSuccessListener(executor, successListener)
            readTask.addOnFailureListener(executor, WeightReadFailureListener(context, weightListener))
        }
    }

    /**
     * Builds a raw-type data set holding exactly one point. The value goes into the weight field
     * for TYPE_WEIGHT and into the height field for any other type.
     */
    fun buildFloatDataSet(
        context: Context,
        dataType: DataType,
        value: Any?,
        startTime: Long,
        endTime: Long
    ): DataSet {

        //源
        val packageName = context.packageName
        // When running as the Play services package itself, the source is the predefined Play
        // services application; otherwise it is an Application named after this package.
        val source = if (GMS_CORE_PACKAGE == packageName) Application.GOOGLE_PLAY_SERVICES else Application(packageName)

        // Raw source with no device and an empty stream name; the same source is used for the
        // point and for the data set builder.
        val dataSource = DataSource(dataType, DataSource.TYPE_RAW, null, source, "")
        val field =
            if (dataType == DataType.TYPE_WEIGHT) Field.FIELD_WEIGHT else Field.FIELD_HEIGHT
        val build = DataPoint(dataSource)
        // A value that is null or not a Float throws here, before the point is changed; both
        // insert paths catch this inside their try blocks.
        val floatValue = value as Float
        // Throws before any value is stored if the field is not in float format.
        build.getValue(field).setFloat(floatValue)
        build.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
        val dataSet = DataSet.builder(dataSource)
        dataSet.add(build)
        return dataSet.build()
    }

}
