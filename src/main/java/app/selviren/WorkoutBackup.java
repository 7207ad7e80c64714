/*
 * Reads saved workouts into WorkoutRecord objects and zips a backup folder. The class also fills
 * several small interface roles: a pass-through Glide transcoder, a Gson constructor of
 * LinkedHashSet, a runner of AdTask objects and a supplier of the raw feature value. zipDirectory
 * archives only the files directly inside the given folder. The static block creates four separate
 * instances and leaves progressDialog null.
 */
package app.selviren;

import android.app.ProgressDialog;
import android.content.Context;

import app.adtasks.AdTask;
import app.model.WorkoutRecord;
import app.config.AppConfig;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import com.google.android.gms.internal.ads.lr0;
import com.google.android.gms.internal.ads.z31;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import featureconfig.FeatureConfig;
import featureconfig.FeatureValues;

import flags.FlagSnapshot;
import flags.FlagSnapshots;
import flags.FlagSupplier;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import permission.guide.UnitConverter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class WorkoutBackup implements lr0, ObjectConstructor, FlagSupplier, ResourceTranscoder {
    public static final z31 serializer;
    public static final WorkoutBackup instance;
    public static final WorkoutBackup secondaryInstance;
    public static final WorkoutBackup tertiaryInstance;
    public static final WorkoutBackup quaternaryInstance;
    public static ProgressDialog progressDialog;

    static {
        // The instances hold no fields, so any of them behaves the same for every method here.
        instance = new WorkoutBackup();
        serializer = new z31();

        secondaryInstance = new WorkoutBackup();
        tertiaryInstance = new WorkoutBackup();
        quaternaryInstance = new WorkoutBackup();
        progressDialog = null;
    }

    /**
     * Includes only workouts accepted by UnitConverter.isTrackedWorkout. Any exception stops the
     * scan and returns the records built so far, never null.
     */
    public static List<WorkoutRecord> getWorkoutRecords(Context context) {
        List list = new ArrayList();
        try {
            List<Workout> newList = WorkoutDaoUtils.getAllWorkout(true);
            for (Workout newWorkout : newList) {
                if (UnitConverter.isTrackedWorkout(newWorkout.getWorkoutId())) {
                    WorkoutVo workoutVo = AppConfig.getInstance().loadWorkout(context, newWorkout.getWorkoutId(), newWorkout.ROW_DAY);

                    int totalTime = 0; // Initialize totalTime outside of the block

                    // totalTime sums the time of every action in the loaded plan and stays 0 when
                    // the plan or its list is null.
                    if (workoutVo != null) {
                        List<ActionListVo> dataList = workoutVo.getDataList();
                        if (dataList != null) {
                            for (ActionListVo actionListVo : dataList) {
                                totalTime += actionListVo.time;
                            }
                        }
                    }

                    long startTime = newWorkout.ROW_DATE.longValue();
                    long endTime = newWorkout.ROW_ENDTIME.longValue();
                    long duration = newWorkout.ROW_DURING.longValue();
                    long workoutId = newWorkout.getWorkoutId();
                    int levelIndex;
                    // Ids pair onto level indexes: 100001 and 100004 give 0, 100002 and 100005
                    // give 1, 100003 and 100006 give 2, and any other id falls back to 0.
                    if (workoutId == 100001L || workoutId == 100004L) {
                        levelIndex = 0;
                    } else if (workoutId == 100002L || workoutId == 100005L) {
                        levelIndex = 1;
                    } else if (workoutId == 100003L || workoutId == 100006L) {
                        levelIndex = 2;
                    } else {
                        levelIndex = 0;
                    }
                    int day = newWorkout.ROW_DAY;
                    int currentExercise = newWorkout.ROW_CURR_EXERCISE;
                    String totalTimeText = String.valueOf(totalTime);

                    // currentExercise fills two argument slots, and the fourth argument is fixed
                    // at 0.
                    list.add(new WorkoutRecord(startTime, endTime, duration, 0, levelIndex, day, currentExercise, currentExercise, totalTimeText));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public WorkoutBackup() {

    }

    public WorkoutBackup(ConstructorConstructor constructorConstructor) {

    }

    @Override
    public Resource transcode(Resource request, Options options) {
        return request;
    }

    /**
     * Zips only the direct children of sourceDir, and each entry is named by the bare file name.
     * Failures are caught and only reported, never rethrown. onError, when kept, must be a
     * one-argument function, which receives the error message.
     */
    public static void zipDirectory(WorkoutBackup source, File sourceDir, File zipFile, Function0 action, Function1 onError, int i) {
        // bit 8 of the mask drops the error callback
        if ((i & 8) != 0) {
            onError = null;
        }
        try {
            // Opening the output creates or truncates zipFile before sourceDir is checked, so a
            // failing call can still leave a file behind.
            ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
            try {
                File[] listFiles = sourceDir.listFiles();
                if (listFiles == null || listFiles.length == 0) {
                    throw new Exception("sourceDir is empty");
                }
                for (File file : listFiles) {
                    // Files of 0 or 1 byte are left out of the archive.
                    if (file.length() > 1L) {
                        FileInputStream fis = new FileInputStream(file);
                        try {
                            BufferedInputStream bis = new BufferedInputStream(fis);
                            try {
                                zos.putNextEntry(new ZipEntry(file.getName()));
                                ByteStreamsKt.copyTo(bis, zos, 1024);
                            } catch (Throwable th) {
                                // Streams close in reverse order of opening, and closeFinally
                                // attaches any close failure to the original error instead of
                                // replacing it.
                                CloseableKt.closeFinally(bis, th);
                                throw th;
                            }
                            CloseableKt.closeFinally(bis, null);
                        } catch (Throwable th2) {
                            CloseableKt.closeFinally(fis, th2);
                            throw th2;
                        }
                        CloseableKt.closeFinally(fis, null);
                    }
                }
            } catch (Throwable th3) {
                CloseableKt.closeFinally(zos, th3);
                throw th3;
            }
            // Closing zos finishes the archive, so the zip is complete only after this call.
            CloseableKt.closeFinally(zos, null);
        } catch (Exception e) {
            e.printStackTrace();
            if (onError != null) {
                onError.invoke(e.getMessage());
            }
        }
    }

    @Override
    public Object construct() {
        return new LinkedHashSet();
    }

    @Override
    public void d(Object obj) {
        ((AdTask) obj).execute();
    }

    @Override
    public Object supply() {
        FlagSnapshot flagSnapshot = FlagSnapshots.latest;
        return ((FeatureValues) FeatureConfig.instance.source.get()).value();
    }

}
