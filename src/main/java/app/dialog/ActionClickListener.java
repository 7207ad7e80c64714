/*
 * Routes a view click to one of three handlers, picked by the mode given at construction, and
 * casts the shared target to the type that handler expects. Mode 0 treats the target as a
 * ReadyFragment and records a like for the current exercise, with a short icon pulse. Mode 1
 * selects option 2 on a ChallengeFragment. Any other mode treats the target as a
 * TTSSettingsActivity and switches the choice to the second speech engine. A mode paired with the
 * wrong target type fails with ClassCastException at the cast.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ScaleUpOnEndListener;
import app.main.ChallengeFragment;
import app.settings.AppPreferences;
import workout.data.SharedData;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity;

import com.zaldadex.workout.framework.feature.me.TTSSettingsActivity;
import com.zaldadex.workout.framework.utils.LikeAndDislikeHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed at construction. The values 0 and 1 pick their own cases, and every other value falls
     * to the speech-engine case.
     */
    public final int mode;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ReadyFragment readyFragment = (ReadyFragment) target;
                Intrinsics.checkNotNullParameter(readyFragment, "this$0");
                // This lookup serves only as a presence check; the view is fetched again below for
                // the animation.
                final ImageView imageView = (ImageView) readyFragment.findViewCached(R.id.action_iv_like);
                // Nothing happens unless the like icon is found and isAdded() holds.
                if (imageView != null && readyFragment.isAdded()) {
                    View findViewCached = readyFragment.findViewCached(R.id.action_iv_like);
                    Intrinsics.checkNotNullExpressionValue(findViewCached, "action_iv_like");
                    // Grows the icon to 1.2 times its size over 120 ms and passes the view to
                    // ScaleUpOnEndListener, which gets the animation's end.
                    findViewCached.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120L).setListener(new ScaleUpOnEndListener(findViewCached)).start();
                    try {
                        LikeAndDislikeHelper.LikeActions companion = LikeAndDislikeHelper.Companion;
                        androidx.fragment.app.FragmentActivity activity = readyFragment.requireActivity();
                        long workoutId = readyFragment.workoutData.workoutVo.getWorkoutId();
                        // The cast is inside the try, so an activity that is not an
                        // ExerciseActivity is printed and skipped like any other failure.
                        ExerciseActivity exerciseActivity = (ExerciseActivity) readyFragment.requireActivity();
                        SharedData workoutData = readyFragment.workoutData;
                        // The like is keyed by the workout id, the current position in the action
                        // list and the current action's id.
                        companion.like(activity, workoutId, workoutData.progress, workoutData.getCurrentAction().actionId);
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                    // Runs whether or not recording the like threw, so the icons reflect whatever
                    // state the helper now holds.
                    readyFragment.updateLikeDislikeIcons();
                }
                break;
            case 1:
                ChallengeFragment challengeFragment = (ChallengeFragment) target;
                int state = ChallengeFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(challengeFragment, "this$0");
                challengeFragment.onOptionSelected(2L, false);
                break;
            default:
                TTSSettingsActivity tTSSettingsActivity = (TTSSettingsActivity) this.target;
                int settingsId = TTSSettingsActivity.settingsId;
                Intrinsics.checkNotNullParameter(tTSSettingsActivity, "this$0");
                AppPreferences appPreferences = AppPreferences.instance;
                appPreferences.getClass();
                ((com.chibatching.kotpref.pref.AbstractPref) AppPreferences.ttsSettingSelectTts1Pref).setValue(appPreferences, AppPreferences.settingDelegates[33], Boolean.FALSE);
                // Any view lookup may return null, and a missing view is simply skipped.
                ConstraintLayout constraintLayout  = (ConstraintLayout)tTSSettingsActivity.findCachedViewById(R.id.ly_general_tts1_setting);
                if (constraintLayout != null) {
                    constraintLayout.setVisibility(View.GONE);
                }
                ImageView imageView1 = (ImageView) tTSSettingsActivity.findCachedViewById(R.id.iv_tts_engine_check);
                if (imageView1 != null) {
                    imageView1.setImageResource(R.drawable.bg_setting_tts_uncheck_round);
                }
                ImageView imageView2 = (ImageView) tTSSettingsActivity.findCachedViewById(R.id.iv_tts2_engine_check);
                if (imageView2 != null) {
                    imageView2.setImageResource(R.drawable.icon_exercise_check);
                }
                break;
        }
    }
}
