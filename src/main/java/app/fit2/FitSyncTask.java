/*
 * Uploads each stored workout newer than the saved sync mark to Google Fit as a session with a
 * calories data set. The inserts run one at a time, and each one blocks until it completes.
 * Workouts come from GoogleFitDataManager.client and are sorted by end time, so the mark only
 * moves forward. After each successful insert, the mark is advanced through
 * GoogleFitManager.setLastUpdateTime, and the first failed insert stops the loop. The listener
 * then gets one call on the main thread: onFinish when nothing was sent, onStart when every
 * pending workout was sent, or onError with a message.
 */
package app.fit2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.fit.GoogleFitManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Application;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.cylalor.workouthelper.vo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FitSyncTask implements Runnable {
    /**
     * May be null; every posted outcome checks it first.
     */
    public final FitProgressListener callback;
    /**
     * Used for preferences, strings, the package name, the account and the sessions client.
     */
    public final Context context;

    public FitSyncTask(Context context, FitProgressListener fitProgressListener) {
        this.context = context;
        this.callback = fitProgressListener;
    }

    /**
     * Blocks on a latch for each insert, so this must run off the main thread. The completion
     * listener is added without an executor, and Tasks delivers such listeners on the main thread,
     * so waiting there would never end.
     */
    @Override
    public final void run() {
        boolean nameMissing;
        try {
            Context prefsContext = this.context;
            Intrinsics.checkNotNullParameter(prefsContext, "context");
            SharedPreferences sharedPreferences = prefsContext.getSharedPreferences("GoogleFit_Sp", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026p\", Context.MODE_PRIVATE)");
            // The mark is 0 when no sync has been recorded, so every workout with a positive end
            // after its start is sent.
            long lastUpdateTime = sharedPreferences.getLong("google_fit_last_update_time", 0L);
            WorkoutStore workoutStore = GoogleFitDataManager.client;
            // A null client gives an empty list, which ends in onFinish. Sorting ascending by end
            // time lets the mark advance in order. For example, with a mark of 1000 and end times
            // 1500, 900 and 1200, the loop sees 900 (skipped), then 1200, then 1500.
            List workouts = CollectionsKt.sortedWith(workoutStore == null ? new ArrayList<>() : workoutStore.getWorkouts(), new SessionTimeComparator<>());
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
            // InsertWorkoutListener fills this with a failed insert's message. The loop stops at
            // the first failure, so onError receives that one message.
            final Ref.ObjectRef errorHolder = new Ref.ObjectRef<>();
            errorHolder.element = "";
            int index = 0;
            // synced becomes true once any insert has been attempted. allSynced is false only when
            // the loop broke on a failure.
            boolean synced = false;
            boolean allSynced;
            while (true) {
                if (index >= size) {
                    allSynced = true;
                    break;
                }
                GoogleFitWorkout googleFitWorkout = (GoogleFitWorkout) workouts.get(index);
                long endTime = googleFitWorkout.endTime;
                // Skips workouts already covered by the mark and those whose end is not after
                // their start, such as zero-length ones.
                if (endTime > lastUpdateTime && endTime > googleFitWorkout.startTime) {
                    String str = googleFitWorkout.fitName;
                    if (str == null || str.length() == 0) {
                        nameMissing = true;
                    } else {
                        nameMissing = false;
                    }
                    // A missing or empty name falls back to the app name, which is then used for
                    // both the session name and the description.
                    if (nameMissing) {
                        str = this.context.getString(R.string.app_name);
                        Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.string.app_name)");
                    } else {
                        str = googleFitWorkout.fitName;
                        if (str == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    String fitType = googleFitWorkout.fitType;
                    String activity;
                    // A missing or empty type falls back to the calisthenics activity.
                    if (fitType == null || fitType.length() == 0) {
                        activity = "calisthenics";
                    } else {
                        activity = googleFitWorkout.fitType;
                        if (activity == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    Session.Builder sessionBuilder = new Session.Builder();
                    sessionBuilder.setName(str);
                    sessionBuilder.setDescription(str);
                    StringBuilder sb = new StringBuilder();
                    // The end time doubles as the session identifier, e.g. 1700000000000 gives
                    // "1700000000000". A long's text is never blank.
                    sb.append(googleFitWorkout.endTime);
                    String identifier = sb.toString();
                    sessionBuilder.setIdentifier(identifier);
                    sessionBuilder.setActivity(activity);
                    long startTime = googleFitWorkout.startTime;
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    // The start time must be above 0 and the end time at least 0. Both are already
                    // in milliseconds.
                    sessionBuilder.setStartTime(startTime, timeUnit);
                    long sessionEnd = googleFitWorkout.endTime;
                    sessionBuilder.setEndTime(sessionEnd, timeUnit);
                    Session session = sessionBuilder.build();
                    String packageName = this.context.getPackageName();
                    // Names the data source's application. The Play services package itself maps
                    // to the library's predefined constant rather than a new Application.
                    Application appSource = "com.google.android.gms".equals(packageName) ? Application.GOOGLE_PLAY_SERVICES : new Application(packageName);
                    DataType dataType = DataType.TYPE_CALORIES_EXPENDED;
                    // Throws IllegalStateException if the type is null, and the catch below turns
                    // that into onError.
                    Preconditions.checkState(dataType != null, "Must set data type");
                    DataSource dataSource = new DataSource(dataType, DataSource.TYPE_RAW, null, appSource, "");
                    DataPoint dataPoint = new DataPoint(dataSource);
                    Field caloriesField = Field.FIELD_CALORIES;
                    float calories = (float) googleFitWorkout.calories;
                    // Calories can only be written to a field in float format.
                    dataPoint.getValue(caloriesField).setFloat(calories);
                    long pointStart = googleFitWorkout.startTime;
                    long pointEnd = googleFitWorkout.endTime;
                    // The point spans start..end.
                    dataPoint.setTimeInterval(pointStart, pointEnd, timeUnit);
                    DataSet.Builder dataSetBuilder = DataSet.builder(dataSource);
                    dataSetBuilder.add(dataPoint);
                    DataSet dataSet = dataSetBuilder.build();
                    SessionInsertRequest.Builder insertBuilder = new SessionInsertRequest.Builder();
                    insertBuilder.setSession(session);
                    insertBuilder.addDataSet(dataSet);
                    SessionInsertRequest insertRequest = insertBuilder.build();
                    // These options serve only to pick the signed-in account for the sessions
                    // client; they ask for write access to activity segments.
                    FitnessOptions.Builder optionsBuilder = FitnessOptions.builder();
                    optionsBuilder.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE);
                    FitnessOptions options = optionsBuilder.build();
                    // A new latch and flag are made for each workout. The insert is asynchronous,
                    // so await holds this thread until InsertWorkoutListener records the outcome
                    // and counts down. The latch also makes the listener's writes visible here.
                    final CountDownLatch countDownLatch = new CountDownLatch(1);
                    final Ref.BooleanRef success = new Ref.BooleanRef();
                    success.element = false;
                    Context clientContext = this.context;
                    GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(clientContext, options);
                    Fitness.getSessionsClient(clientContext, account).insertSession(insertRequest).addOnCompleteListener(new InsertWorkoutListener<>(success, errorHolder, countDownLatch));
                    countDownLatch.await();
                    // On failure the mark stays at the previous workout, so the next run retries
                    // this workout first.
                    if (!success.element) {
                        Log.d("GoogleFitDataManager", str + " -- 同步失败 -- " + googleFitWorkout);
                        allSynced = false;
                        synced = true;
                        break;
                    }
                    Log.d("GoogleFitDataManager", str + " -- 同步成功 -- " + googleFitWorkout);
                    // Saving the mark after each success means a later failure in this run does
                    // not cause already inserted workouts to be sent again. The local copy keeps
                    // the loop's filter in step with the saved mark.
                    GoogleFitManager.setLastUpdateTime(this.context, googleFitWorkout.endTime);
                    lastUpdateTime = googleFitWorkout.endTime;
                    synced = true;
                }
                index++;
            }
            // If no insert was attempted, the result is onFinish. If every insert succeeded, it is
            // onStart. If the loop stopped on a failure, it is onError with the stored message.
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
                        listener.onError((String) errorHolder.element);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception is reported as onError with its message, or empty text when it has
            // none. This includes an interrupted await and a failing builder.
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(() -> {
                FitProgressListener listener = this.callback;
                if (listener != null) {
                    String message = e.getMessage();
                    listener.onError(message == null ? "" : message);
                }
            });
        } catch (Error e) {
            // An Error is only printed; no listener method is called for it.
            e.printStackTrace();
        }
    }
}
