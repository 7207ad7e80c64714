package app.fit2

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.fit.GoogleFitManager
import checks.Checks
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import fitdata.FitDataSource
import fitdata.FitField
import fitdata.SourceApp
import fitness.AccountOptions
import fitness.FitHistoryClient
import fitrequest.HistoryReadRequest
import playservices.ApiVersion
import playservices.PlayServicesAvailability
import tasks.ListenerExecutors
import tracking.Analytics
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Keeps height and weight in step between the app and Google Fit, copying whichever side holds the
 * newer record.
 */
object GoogleFitDataManager {

    private const val TAG = "GoogleFitDataManager"
    private const val GMS_CORE_PACKAGE = "com.google.android.gms"

    var client: WorkoutStore? = null

    //如果已经授权，则直接同步GoogleFit数据
    @JvmStatic
    fun syncWithGoogleFitIfAuthed(activity: Activity) {
        // Sync starts only when Fit is enabled, the availability check returns 0 and the stored
        // google_fit_authed flag is true, and it runs on a new thread. Any Exception or Error is
        // printed and swallowed, so the caller never sees it.
        try {
            if (GoogleFitManager.isGoogleFitEnabled(activity)) {
                if (PlayServicesAvailability.instance.checkAvailability(activity, ApiVersion.VERSION_CODE) == 0) {
                    val sp: SharedPreferences =
                        activity.getSharedPreferences("GoogleFit_Sp", Context.MODE_PRIVATE)
                    val googleFitAuthed = sp.getBoolean("google_fit_authed", false)

                    if (googleFitAuthed) {
                        val fitSyncCallback = FitSyncCallback(null, activity)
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
                // Equal heights need no work. An app record with a later time is written to Fit.
                // Otherwise, including equal times with different heights, the Fit value goes to
                // the app, but only if it is above zero.
                if (appHeight.height == fitHeight.height) {
                    Log.d(
                        TAG,
                        "app和GoogleFit的身高数据相等，无需同步，$appHeight"
                    )
                } else if (appHeight.time > fitHeight.time) {
                    //app的数据较新，则写入GoogleFit
                    Log.d(TAG, "将app的身高数据写入GoogleFit，$appHeight")
                    val account = GoogleSignIn.getLastSignedInAccount(context)
                    // Without a signed-in account at write time, the app value is silently not
                    // written.
                    if (account != null) {
                        try {
                            Analytics.logEvent(context, "Insert height to fit", "start")
                            val dataSet = buildFloatDataSet(
                                context,
                                DataType.TYPE_HEIGHT,
                                (appHeight.height / 100f),
                                appHeight.time,
                                appHeight.time
                            )
                            val insertTask = FitHistoryClient(context, AccountOptions(context, account))
                                .insertData(dataSet)
                            val successListener =
                                InsertHeightSuccessListener(appHeight.height, appHeight.time, context, callback)
                            val executor = ListenerExecutors.DEFAULT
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
        if (account == null) {
            Log.e(TAG, "当前未连接GoogleFit")
            // With no account the resolver still runs, against a default HeightInfo, instead of
            // reading Fit.
            resultCallback.onResult(HeightInfo())
        } else {
            val thatDay = Calendar.getInstance()
            thatDay.time = Date()
            val endTime = thatDay.timeInMillis
            Analytics.logEvent(context, "Get height from fit", "start")
            val requestBuilder = HistoryReadRequest.Builder()
            requestBuilder.read(DataType.TYPE_HEIGHT)
            // The window runs from 1 ms after the epoch to now, so the whole history is searched,
            // and the limit keeps the result to one data point. toMillis on MILLISECONDS returns
            // its argument unchanged.
            requestBuilder.startTime = TimeUnit.MILLISECONDS.toMillis(1L)
            requestBuilder.endTime = TimeUnit.MILLISECONDS.toMillis(endTime)
            requestBuilder.setLimit(1)
            val readRequest = requestBuilder.build()
            val readTask = FitHistoryClient(context, AccountOptions(context, account))
                .readData(readRequest)
            val successListener = HeightReadSuccessListener(context, resultCallback)
            val executor = ListenerExecutors.DEFAULT
            readTask.addOnSuccessListener(executor, successListener)
            readTask.addOnFailureListener(executor, HeightReadFailureListener(context, resultCallback))
        }
    }

    @JvmStatic
    fun syncWeight(context: Context, appWeight: WeightInfo, callback: WeightCallback) {
        val weightListener = object : WeightListener {
            override fun onWeightLoaded(fitWeight: WeightInfo) {
                // Same rules as for height, except the weight goes to Fit unconverted. A Fit
                // weight reaches the app only when above zero.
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
                            val insertTask = FitHistoryClient(context, AccountOptions(context, account))
                                .insertData(dataSet)
                            val successListener =
                                InsertWeightSuccessListener(appWeight.weight, appWeight.time, context, callback)
                            val executor = ListenerExecutors.DEFAULT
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
            // Same fallback as for height: the resolver runs against a default WeightInfo.
            weightListener.onWeightLoaded(WeightInfo())
        } else {

            val thatDay = Calendar.getInstance()
            thatDay.time = Date()
            val endTime = thatDay.timeInMillis

            Analytics.logEvent(context, "Get weight from fit", "start")
            val requestBuilder = HistoryReadRequest.Builder()
            requestBuilder.read(DataType.TYPE_WEIGHT)
            // Same full-history, single-point read as for height.
            requestBuilder.startTime = TimeUnit.MILLISECONDS.toMillis(1L)
            requestBuilder.endTime = TimeUnit.MILLISECONDS.toMillis(endTime)
            requestBuilder.setLimit(1)
            val readRequest = requestBuilder.build()

            val readTask = FitHistoryClient(context, AccountOptions(context, account))
                .readData(readRequest)
            val successListener = WeightReadSuccessListener(context, weightListener)
            val executor = ListenerExecutors.DEFAULT
            readTask.addOnSuccessListener(executor, successListener)
            readTask.addOnFailureListener(executor, WeightReadFailureListener(context, weightListener))
        }
    }

    fun buildFloatDataSet(
        context: Context,
        dataType: DataType,
        value: Any?,
        startTime: Long,
        endTime: Long
    ): DataSet {

        //源
        val packageName = context.packageName
        // Inside the package named by GMS_CORE_PACKAGE, the predefined GMS_CORE source is used
        // instead of a per-package source.
        val source = if (GMS_CORE_PACKAGE == packageName) SourceApp.GMS_CORE else SourceApp(packageName)

        val dataSource = FitDataSource(dataType, 0, null, source, "")
        val field =
            if (dataType == DataType.TYPE_WEIGHT) FitField.WEIGHT else FitField.HEIGHT
        val build = DataPoint(dataSource)
        // value must be a Float; null or any other type throws here, which the callers' try blocks
        // catch.
        val floatValue = value as Float
        val fieldValue = build.getValue(field)
        // Throws before any value is stored if the field is not in float format, as the message
        // states.
        Checks.checkState(
            fieldValue.format == 2,
            "Attempting to set an float value to a field that is not in FLOAT format.  Please check the data type definition and use the right format."
        )
        fieldValue.isSet = true
        fieldValue.floatValue = floatValue
        // The millisecond times are stored as nanoseconds, e.g. 1,500 ms becomes 1,500,000,000.
        build.x = TimeUnit.MILLISECONDS.toNanos(startTime)
        build.w = TimeUnit.MILLISECONDS.toNanos(endTime)
        val dataSet = DataSet.builder(dataSource)
        dataSet.add(build)
        return dataSet.build()
    }

}
