/*
 * Coroutine body that gathers every text the default workout day would speak, each exercise name
 * followed by its coach tips, and hands the list to AudioVerifier for the captured activity.
 * invoke builds a fresh instance through create, bound to the same activity, and runs
 * invokeSuspend at once with Unit. The body has no suspension points, so it runs straight through
 * on whatever context launched it.
 */
package app.workout.callbacks;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;

import com.google.android.gms.internal.ads.WorkoutPlanUtils;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import app.exercise.ExerciseVo;
import app.exercise.GuideTips;
import app.style.AudioFiles;
import audio.verify.AudioVerifier;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.config.AppConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.MainActivity$checkAudio$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class CheckAudioCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Activity given to the verifier; create copies it into each new instance.
    public final MainActivity activity;

    public CheckAudioCoroutine(MainActivity activity, kotlin.coroutines.Continuation<? super CheckAudioCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((CheckAudioCoroutine) (kotlin.coroutines.Continuation) create(scope, (kotlin.coroutines.Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value,
                                      kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new CheckAudioCoroutine(activity, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        AppConfig config = AppConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(config, "getInstance()");
        // Loads the workout with the fixed arguments 0L, 0 and 3; the returned object is read
        // directly, so it must not be null.
        WorkoutVo workoutVo = WorkoutPlanUtils.loadWorkoutDayDefault(config, 0L, 0, 3);
        Map exerciseVoMap = workoutVo.getExerciseVoMap();
        // Without an exercise map there is nothing to look names up in, so the coroutine ends
        // without running verification.
        if (exerciseVoMap == null) {
            return Unit.INSTANCE;
        }

        // Texts keep workout order and duplicates; for two actions with two tips each, the list
        // holds six strings: name1, tip, tip, name2, tip, tip.
        List texts = new ArrayList();
        Iterable dataList = workoutVo.getDataList();
        Intrinsics.checkNotNullExpressionValue(dataList, "workoutVo.dataList");
        Iterator actionIterator = dataList.iterator();

        // collects every exercise name and coach tip of the workout
        while (actionIterator.hasNext()) {
            ActionListVo actionListVo = (ActionListVo) actionIterator.next();
            int actionId = actionListVo.actionId;
            // Every action id in the data list needs an entry in the map. A missing one makes
            // checkNotNull throw a NullPointerException outside the try block, which ends the
            // coroutine before verification.
            Object exercise = exerciseVoMap.get(new Integer(actionId));
            Intrinsics.checkNotNull(exercise);
            ExerciseVo exeVo = (ExerciseVo) exercise;
            String name = exeVo.name;
            Intrinsics.checkNotNullExpressionValue(name, "exeVo.name");
            texts.add(name);
            Iterable coachTips = exeVo.coachTips;
            Intrinsics.checkNotNullExpressionValue(coachTips, "exeVo.coachTips");
            // Initial capacity comes from collectionSizeOrDefault: the tip count when coachTips is
            // a Collection, otherwise 10.
            Collection tipTexts = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(coachTips, 10)));
            Iterator tipIterator = coachTips.iterator();

            while (tipIterator.hasNext()) {
                tipTexts.add(((GuideTips) tipIterator.next()).text);
            }

            texts.addAll(tipTexts);
        }

        // Both Exception and Error from verification are printed and swallowed, so a verifier
        // failure still lets the coroutine complete with Unit.
        try {
            AudioVerifier.doVerify(AudioVerifier.instance, activity, texts, false, "base_data", false, 16);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}
