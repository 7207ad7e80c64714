package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.cylalor.workouthelper.vo.ActionFrame;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.DayVo;
import com.cylalor.workouthelper.vo.WorkoutVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.exercise.ExerciseVo;
import app.preload.CacheMap;
import app.tts.AppUtils;
import app.workout.DownloadConfig;

/**
 * Global setup of the workout data code: the download config set at start-up, and the listener
 * that hears its events.
 */
public final class AppConfig {
    public static DownloadConfig config;

    private static final AppConfig instance = new AppConfig();

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private HashMap<Integer, ActionFrames> actionFrames;

    private AppConfig() {
    }

    /** The one instance, that the workout screens load and save workouts through. */
    public static AppConfig getInstance() {
        return instance;
    }

    /** The exercises of the current language, by id, from the language folder of the config. */
    public java.util.Map<Integer, app.exercise.ExerciseVo> getExerciseData(android.content.Context context) {
        return app.exercise.ExerciseRepository.INSTANCE.loadExercises(context, config.imageDir);
    }

    /**
     * Every day of the plan's file, each a list of actions as ActionListVo holds them; null when
     * there is no file for the id or it can't be read.
     */
    private List<List<ActionListVo>> readDays(Context context, long workoutId) {
        String text = CacheMap.contents.get(workoutId);
        if (TextUtils.isEmpty(text)) {
            String path = config.pathMap == null ? null : config.pathMap.get(workoutId);
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            text = AppUtils.readAllJson(context.getAssets(), path);
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            CacheMap.contents.put(workoutId, text);
        }
        // The file is a JSON list of days, each a list of actions as ActionListVo holds them.
        try {
            return new Gson().fromJson(text, new TypeToken<List<List<ActionListVo>>>() {
            }.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The plan's days (DayVo.dayList empty on a rest day); null when loadWorkout would find no file.
     */
    public ArrayList<DayVo> getDays(Context context, long workoutId) {
        List<List<ActionListVo>> days = readDays(context, workoutId);
        if (days == null) {
            return null;
        }
        ArrayList<DayVo> result = new ArrayList<>();
        for (List<ActionListVo> day : days) {
            result.add(new DayVo(day == null ? new ArrayList<>() : new ArrayList<>(day)));
        }
        return result;
    }

    /** getDays under the name the home day list uses. */
    public ArrayList<DayVo> getDayList(Context context, long workoutId) {
        return getDays(context, workoutId);
    }

    /**
     * The day of the workout as its file gives it, without the user's edits: the actions of that
     * day, with the frames and the details of every exercise. Null when the config names no file
     * for the id, the file can't be read or has no such day. Day 0 is the first; a day with no
     * actions (a rest day) gives an empty list.
     */
    public WorkoutVo loadWorkout(Context context, long workoutId, int day) {
        List<List<ActionListVo>> days = readDays(context, workoutId);
        if (days == null || day < 0 || day >= days.size() || days.get(day) == null) {
            return null;
        }
        return new WorkoutVo(workoutId, new ArrayList<>(days.get(day)), getActionFrames(context), getExerciseData(context));
    }

    /**
     * Every exercise of the current language once, in the order of the exercise map, with its
     * frames: 30 seconds for a timed exercise, else 10 times, and 10 seconds of rest after each.
     */
    public WorkoutVo loadAllExercises(Context context) {
        Map<Integer, ExerciseVo> exercises = getExerciseData(context);
        List<ActionListVo> actions = new ArrayList<>();
        for (ExerciseVo exercise : exercises.values()) {
            ActionListVo action = new ActionListVo();
            action.actionId = exercise.id;
            action.unit = exercise.unit;
            action.time = exercise.isTimeBased() ? 30 : 10;
            action.rest = 10;
            actions.add(action);
        }
        return new WorkoutVo(0L, actions, getActionFrames(context), exercises);
    }

    /**
     * The animation frames of every exercise, by exercise id: the images in the folder named by the
     * id under the config's workoutDir (an asset url or a folder), in name order, each shown for
     * the exercise's speed in milliseconds. Read once.
     */
    public synchronized HashMap<Integer, ActionFrames> getActionFrames(Context context) {
        if (actionFrames != null) {
            return actionFrames;
        }
        HashMap<Integer, ActionFrames> framesMap = new HashMap<>();
        String baseDir = config.workoutDir.endsWith("/") ? config.workoutDir : config.workoutDir + "/";
        for (ExerciseVo exercise : getExerciseData(context).values()) {
            String folder = baseDir + exercise.id + "/";
            String[] names;
            if (baseDir.startsWith(ASSET_PREFIX)) {
                try {
                    names = context.getAssets().list(folder.substring(ASSET_PREFIX.length(), folder.length() - 1));
                } catch (IOException e) {
                    names = null;
                }
            } else {
                names = new File(folder).list();
            }
            List<ActionFrame> frames = new ArrayList<>();
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    frames.add(new ActionFrame(folder + name, exercise.speed));
                }
            }
            ActionFrames exerciseFrames = new ActionFrames(frames);
            exerciseFrames.actionId = exercise.id;
            framesMap.put(exercise.id, exerciseFrames);
        }
        // Kept only once exercises were found, so a miss is read again next time.
        if (!framesMap.isEmpty()) {
            actionFrames = framesMap;
        }
        return framesMap;
    }

    /** Hears the events of the workout data code while it reports itself enabled. */
    public interface EventListener {
        boolean isEnabled();

        void onEvent(String event, String value);
    }
}
