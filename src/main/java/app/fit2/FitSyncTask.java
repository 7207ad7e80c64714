package app.fit2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.checks.ArgChecks;
import app.checks.ResultTasks;
import app.collections.CollectionUtils;
import app.fit.GoogleFitManager;
import app.fitcalls.InsertSessionCall;
import app.fitdata.AppSource;
import app.fitdata.FitDataSource;
import app.fitdata.FitField;
import app.fitdata.FitSession;
import app.fitdata.FitValue;
import app.fitness.AccountOptions;
import app.fitness.FitAccessOptions;
import app.fitness.SessionsApiClient;
import app.fitrequest.SessionInsert;
import app.runtime.NullChecks;
import app.utils.BooleanHolder;
import app.utils.ObjectHolder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.cylalor.workouthelper.vo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Uploads stored workouts to Google Fit as sessions, one at a time in ascending end-time order.
 * Results go to the main looper: onFinish when nothing qualified, onStart when all qualifying
 * workouts uploaded, onError otherwise.
 */
public final class FitSyncTask implements Runnable {
    public final FitProgressListener callback;
    public final Context context;

    public FitSyncTask(Context context, FitProgressListener fitProgressListener) {
        this.context = context;
        this.callback = fitProgressListener;
    }

    @Override
    public final void run() {
        boolean nameMissing;
        try {
            Context prefsContext = this.context;
            NullChecks.checkNotNullParameter(prefsContext, "context");
            // Mode 0 is MODE_PRIVATE.
            SharedPreferences sharedPreferences = prefsContext.getSharedPreferences("GoogleFit_Sp", 0);
            NullChecks.checkExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026p\", Context.MODE_PRIVATE)");
            // Defaults to 0 when never synced, so every workout whose end time is after its start
            // time qualifies.
            long lastUpdateTime = sharedPreferences.getLong("google_fit_last_update_time", 0L);
            WorkoutStore workoutStore = GoogleFitDataManager.client;
            // A missing store counts as no workouts. Sorting by end time lets the saved
            // last-update time advance monotonically.
            List workouts = CollectionUtils.sortedWith(workoutStore == null ? new ArrayList<>() : workoutStore.getWorkouts(), new SessionTimeComparator<>());
            if (workouts.isEmpty()) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    FitProgressListener listener = this.callback;
                    if (listener != null) {
                        listener.onFinish();
                    }
                });
                return;
            }
            int size = workouts.size();
            // Filled by InsertWorkoutListener on failure. It starts empty so onError never
            // receives null.
            final ObjectHolder errorHolder = new ObjectHolder<>();
            errorHolder.value = "";
            int index = 0;
            boolean synced = false;
            boolean allSynced;
            while (true) {
                if (index >= size) {
                    allSynced = true;
                    break;
                }
                GoogleFitWorkout googleFitWorkout = (GoogleFitWorkout) workouts.get(index);
                long endTime = googleFitWorkout.endTime;
                // Skips workouts already uploaded and those whose end is not after their start. A
                // workout sharing the end time of one just uploaded is also skipped.
                if (endTime > lastUpdateTime && endTime > googleFitWorkout.startTime) {
                    String str = googleFitWorkout.fitName;
                    if (str == null || str.length() == 0) {
                        nameMissing = true;
                    } else {
                        nameMissing = false;
                    }
                    // A null or empty name falls back to the app name.
                    if (nameMissing) {
                        str = this.context.getString(R.string.app_name);
                        NullChecks.checkExpressionValue(str, "context.getString(R.string.app_name)");
                    } else {
                        str = googleFitWorkout.fitName;
                        if (str == null) {
                            NullChecks.throwNullPointer();
                            throw null;
                        }
                    }
                    String fitType = googleFitWorkout.fitType;
                    String activity;
                    // A null or empty type falls back to "calisthenics".
                    if (fitType == null || fitType.length() == 0) {
                        activity = "calisthenics";
                    } else {
                        activity = googleFitWorkout.fitType;
                        if (activity == null) {
                            NullChecks.throwNullPointer();
                            throw null;
                        }
                    }
                    FitSession.Builder sessionBuilder = new FitSession.Builder();
                    boolean validId = true;
                    // The same string serves as name (at most 100 chars) and description (at most
                    // 1000). A longer name fails this check and ends the whole run through the
                    // catch below.
                    ArgChecks.checkArgumentFormat(str.length() <= 100, "Session name cannot exceed %d characters", 100);
                    sessionBuilder.name = str;
                    ArgChecks.checkArgumentFormat(str.length() <= 1000, "Session description cannot exceed %d characters", 1000);
                    sessionBuilder.description = str;
                    StringBuilder sb = new StringBuilder();
                    // The end time doubles as the session identifier, e.g. 1700000000000 gives
                    // "1700000000000". A long's text is never blank, so validId stays true.
                    sb.append(googleFitWorkout.endTime);
                    String identifier = sb.toString();
                    if (identifier == null || TextUtils.getTrimmedLength(identifier) <= 0) {
                        validId = false;
                    }
                    ArgChecks.checkArgument(validId);
                    sessionBuilder.identifier = identifier;
                    sessionBuilder.setActivity(activity);
                    long startTime = googleFitWorkout.startTime;
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    // The start time must be above 0 and the end time at least 0. Both are already
                    // in milliseconds, so toMillis leaves them unchanged.
                    ArgChecks.checkState(startTime > 0, "Start time should be positive.");
                    sessionBuilder.startTimeMillis = timeUnit.toMillis(startTime);
                    long sessionEnd = googleFitWorkout.endTime;
                    ArgChecks.checkState(sessionEnd >= 0, "End time should be positive.");
                    sessionBuilder.endTimeMillis = timeUnit.toMillis(sessionEnd);
                    FitSession session = sessionBuilder.build();
                    String packageName = this.context.getPackageName();
                    AppSource defaultSource = AppSource.GOOGLE_PLAY_SERVICES;
                    // The data source is credited to this app's package, or to Play services when
                    // running as that package.
                    AppSource appSource = "com.google.android.gms".equals(packageName) ? AppSource.GOOGLE_PLAY_SERVICES : new AppSource(packageName);
                    DataType dataType = DataType.E;
                    ArgChecks.checkState(dataType != null, "Must set data type");
                    FitDataSource dataSource = new FitDataSource(dataType, 0, null, appSource, "");
                    DataPoint dataPoint = new DataPoint(dataSource);
                    FitField caloriesField = FitField.CALORIES;
                    float calories = (float) googleFitWorkout.calories;
                    FitValue value = dataPoint.t(caloriesField);
                    // Calories can only be written to a field in float format (format 2).
                    ArgChecks.checkState(value.format == 2, "Attempting to set an float value to a field that is not in FLOAT format.  Please check the data type definition and use the right format.");
                    value.isSet = true;
                    value.floatValue = calories;
                    dataPoint.w = timeUnit.toNanos(googleFitWorkout.endTime);
                    long pointStart = googleFitWorkout.startTime;
                    long pointEnd = googleFitWorkout.endTime;
                    // The point spans start..end in nanoseconds: 1,000 ms becomes 1,000,000,000
                    // ns.
                    dataPoint.x = timeUnit.toNanos(pointStart);
                    dataPoint.w = timeUnit.toNanos(pointEnd);
                    DataSet.a_2 dataSetBuilder = DataSet.o(dataSource);
                    dataSetBuilder.a(dataPoint);
                    DataSet dataSet = dataSetBuilder.b();
                    SessionInsert.Builder insertBuilder = new SessionInsert.Builder();
                    insertBuilder.session = session;
                    insertBuilder.addDataSet(dataSet);
                    SessionInsert insertRequest = insertBuilder.build();
                    FitAccessOptions.Builder optionsBuilder = FitAccessOptions.builder();
                    optionsBuilder.addDataType(DataType.Y, 1);
                    FitAccessOptions options = optionsBuilder.build();
                    // Blocks this thread until InsertWorkoutListener counts down, so uploads
                    // happen strictly one after another.
                    final CountDownLatch countDownLatch = new CountDownLatch(1);
                    final BooleanHolder success = new BooleanHolder();
                    success.value = false;
                    Context clientContext = this.context;
                    GoogleSignInAccount account = com.google.android.gms.auth.api.signin.a_2.a(clientContext, options);
                    GoogleApiClient apiClient = new SessionsApiClient(clientContext, new AccountOptions(clientContext, account)).apiClient;
                    ResultTasks.toVoidTask(apiClient.a(new InsertSessionCall(apiClient, insertRequest))).addCompleteListener(new InsertWorkoutListener<>(success, errorHolder, countDownLatch));
                    countDownLatch.await();
                    // Stops at the first failure without advancing the last-update time. That
                    // workout and the later ones are retried on the next run.
                    if (!success.value) {
                        Log.d("GoogleFitDataManager", str + " -- 同步失败 -- " + googleFitWorkout);
                        allSynced = false;
                        synced = true;
                        break;
                    }
                    Log.d("GoogleFitDataManager", str + " -- 同步成功 -- " + googleFitWorkout);
                    // Persisted after each success, so an interrupted run does not upload the same
                    // workouts again.
                    GoogleFitManager.setLastUpdateTime(this.context, googleFitWorkout.endTime);
                    lastUpdateTime = googleFitWorkout.endTime;
                    synced = true;
                }
                index++;
            }
            // synced stays false only when no workout qualified.
            if (!synced) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    FitProgressListener listener = this.callback;
                    if (listener != null) {
                        listener.onFinish();
                    }
                });
            } else if (allSynced) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    FitProgressListener listener = this.callback;
                    if (listener != null) {
                        listener.onStart();
                    }
                });
            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    FitProgressListener listener = this.callback;
                    if (listener != null) {
                        listener.onError((String) errorHolder.value);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(() -> {
                FitProgressListener listener = this.callback;
                if (listener != null) {
                    String message = e.getMessage();
                    listener.onError(message == null ? "" : message);
                }
            });
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
