package app.workout.callbacks;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;

import com.google.android.gms.internal.ads.zg_2;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import app.exercise.ExerciseVo;
import app.exercise.GuideTips;
import app.style.AudioFiles;
import audio.verify.AudioVerifier;
import collect.CollectionUtils;
import functions.ThreeArgFunction;
import lang.UnitResult;
import settings.AppConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import xa.v7_2;

/**
 * Coroutine body that gathers every spoken text of the current workout and passes them to
 * AudioVerifier.
 */
@vi.e_2(c = "zalledex.armworkoutformen.armexercises.ui.MainActivity$checkAudio$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class CheckAudioCoroutine extends vi.h_2 implements ThreeArgFunction {
    public final MainActivity activity;

    public CheckAudioCoroutine(MainActivity activity, ti.d_2<? super CheckAudioCoroutine> completion) {
        super(2, (ti.d_2) completion);
        this.activity = activity;
    }

    @Override
    public Object invokeWithScope(Object scope, Object continuation) {
        // Builds a fresh instance bound to the continuation and runs its body at once; the scope
        // argument is not used.
        return ((CheckAudioCoroutine) n(scope, (ti.d_2<?>) continuation)).p(UnitResult.INSTANCE);
    }

    @Override
    public final ti.d_2<UnitResult> n(Object value,
                                      ti.d_2<?> completion) {
        return (ti.d_2<UnitResult>) (ti.d_2) new CheckAudioCoroutine(activity, (ti.d_2) completion);
    }

    @Override
    public final Object p(Object result) {
        AudioFiles.checkResult(result);
        AppConfig config = AppConfig.getInstance();
        v7_2.e(config, "getInstance()");
        WorkoutVo workoutVo = zg_2.k(config, 0L, 0, 3);
        Map exerciseVoMap = workoutVo.getExerciseVoMap();
        // Without an exercise map there is nothing to check, so it returns before verifying.
        if (exerciseVoMap == null) {
            return UnitResult.INSTANCE;
        }

        List texts = new ArrayList();
        Iterable dataList = workoutVo.getDataList();
        v7_2.e(dataList, "workoutVo.dataList");
        Iterator actionIterator = dataList.iterator();

        // collects every exercise name and coach tip of the workout
        while (actionIterator.hasNext()) {
            ActionListVo actionListVo = (ActionListVo) actionIterator.next();
            int actionId = actionListVo.actionId;
            Object exercise = exerciseVoMap.get(new Integer(actionId));
            // Every action id must exist in the map; a missing one ends the run with an exception
            // before any verification.
            v7_2.d(exercise);
            ExerciseVo exeVo = (ExerciseVo) exercise;
            String name = exeVo.name;
            v7_2.e(name, "exeVo.name");
            texts.add(name);
            Iterable coachTips = exeVo.coachTips;
            v7_2.e(coachTips, "exeVo.coachTips");
            Collection tipTexts = (Collection) (new ArrayList(CollectionUtils.sizeOrDefault(coachTips, 10)));
            Iterator tipIterator = coachTips.iterator();

            while (tipIterator.hasNext()) {
                tipTexts.add(((GuideTips) tipIterator.next()).text);
            }

            // Order is each action's name followed by its tips; texts repeated across actions are
            // kept twice.
            texts.addAll(tipTexts);
        }

        // Exceptions and Errors from verification are printed and swallowed, so a failed check
        // does not fail the coroutine.
        try {
            AudioVerifier.doVerify(AudioVerifier.instance, activity, texts, false, "base_data", false, 16);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        return UnitResult.INSTANCE;
    }
}
