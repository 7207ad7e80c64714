/*
 * Routes a view click to one of four handlers, picked by the construction mode, and casts the
 * shared target to match. Mode 0 records a dislike for a ReadyFragment's current exercise. Unless
 * the stored like state is 2, it also pauses the workout and shows a DislikeReasonFragment. Mode 1
 * selects option 1 on a ChallengeFragment, and mode 2 switches a TTSSettingsActivity to the first
 * speech engine. Any other mode calls onBackPressed on a DrinkLockedFragment's activity. Mode and
 * target type must agree or the cast throws.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import actionpreview.ActionPreviewController;
import app.core.ScaleUpOnEndListener;
import app.brivalix.DrinkLockedFragment;
import app.main.ChallengeFragment;
import app.settings.AppPreferences;
import workout.data.SharedData;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity;

import com.zaldadex.workout.framework.feature.me.TTSSettingsActivity;
import com.zaldadex.workout.framework.utils.LikeAndDislikeHelper;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final Object target;

    public FeedbackClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ReadyFragment readyFragment = (ReadyFragment) this.target;
                Intrinsics.checkNotNullParameter(readyFragment, "this$0");
                // Used only as a presence check; the view is fetched again below for the pulse
                // animation.
                final ImageView imageView = (ImageView) readyFragment.findViewCached(R.id.action_iv_dislike);
                // Nothing happens unless the dislike icon is found and isAdded() holds.
                if (imageView != null && readyFragment.isAdded()) {
                    View findViewCached = readyFragment.findViewCached(R.id.action_iv_dislike);
                    Intrinsics.checkNotNullExpressionValue(findViewCached, "action_iv_dislike");
                    // The same 1.2 times, 120 ms pulse as the like icon in ActionClickListener.
                    findViewCached.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120L).setListener(new ScaleUpOnEndListener(findViewCached)).start();
                    LikeAndDislikeHelper.LikeActions companion = LikeAndDislikeHelper.Companion;
                    // The state is read before the dislike is recorded, so the branch below
                    // depends on the state as it was at the click.
                    Integer likeState = companion.getLikeState(readyFragment.workoutData.getCurrentAction().actionId);
                    // A null state or any value other than 2 takes the full path. A stored 2 takes
                    // the short path in the else branch.
                    if (likeState == null || likeState.intValue() != 2) {
                        // A failure while recording, including the ExerciseActivity cast, is
                        // printed and does not stop the pause and the reason sheet below.
                        try {
                            androidx.fragment.app.FragmentActivity activity = readyFragment.requireActivity();
                            long workoutId = readyFragment.workoutData.workoutVo.getWorkoutId();
                            ExerciseActivity exerciseActivity = (ExerciseActivity) readyFragment.requireActivity();
                            SharedData workoutData = readyFragment.workoutData;
                            companion.dislike(activity, workoutId, workoutData.progress, workoutData.getCurrentAction().actionId);
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                        readyFragment.updateLikeDislikeIcons();
                        // The workout and the exercise preview are paused before the reason sheet
                        // is added.
                        readyFragment.setPauseState(true);
                        ActionPreviewController actionPreviewController = readyFragment.getActionPreviewController();
                        if (actionPreviewController != null) {
                            actionPreviewController.pause();
                        }
                        // The child manager scopes the sheet to this fragment's own view_dislike
                        // container.
                        androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) readyFragment.getChildFragmentManager();
                        Objects.requireNonNull(fragmentManager);
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // The sheet gets the action id, the workout id, the activity's workoutDay
                        // and the current position. The activity cast here is outside any try, so
                        // a host that is not an ExerciseActivity throws.
                        DislikeReasonFragment dislikeFragment = DislikeReasonFragment.newInstance(readyFragment.workoutData.getCurrentAction().actionId, readyFragment.workoutData.workoutVo.getWorkoutId(), ((ExerciseActivity) readyFragment.requireActivity()).workoutDay, readyFragment.workoutData.progress);
                        // replace removes any fragment already in view_dislike, so repeated taps
                        // leave a single sheet tagged DislikeFragment.
                        transaction.replace(R.id.view_dislike, dislikeFragment, "DislikeFragment");
                        // Commits instead of throwing when state is already saved. The cost is
                        // that the transaction may be lost on restore.
                        transaction.commitAllowingStateLoss();
                    } else {
                        // The short path records the dislike and refreshes the icons, but neither
                        // pauses nor shows the sheet.
                        try {
                            androidx.fragment.app.FragmentActivity activity = readyFragment.requireActivity();
                            long workoutId = readyFragment.workoutData.workoutVo.getWorkoutId();
                            ExerciseActivity exerciseActivity = (ExerciseActivity) readyFragment.requireActivity();
                            SharedData workoutData = readyFragment.workoutData;
                            companion.dislike(activity, workoutId, workoutData.progress, workoutData.getCurrentAction().actionId);
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                        readyFragment.updateLikeDislikeIcons();
                    }
                }


                break;
            case 1:
                ChallengeFragment challengeFragment = (ChallengeFragment) target;
                int state = ChallengeFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(challengeFragment, "this$0");
                challengeFragment.onOptionSelected(1L, false);
                break;
            case 2:
                TTSSettingsActivity tTSSettingsActivity = (TTSSettingsActivity) this.target;
                int settingsId = TTSSettingsActivity.settingsId;
                Intrinsics.checkNotNullParameter(tTSSettingsActivity, "this$0");
                AppPreferences appPreferences = AppPreferences.instance;
                appPreferences.getClass();
                ((com.chibatching.kotpref.pref.AbstractPref) AppPreferences.ttsSettingSelectTts1Pref).setValue(appPreferences, AppPreferences.settingDelegates[33], Boolean.TRUE);
                ConstraintLayout constraintLayout = (ConstraintLayout)tTSSettingsActivity.findCachedViewById(R.id.ly_general_tts1_setting);
                if (constraintLayout != null) {
                    constraintLayout.setVisibility(View.VISIBLE);
                }
                // Besides mirroring the icons, this case also hides the second engine's settings
                // layout, which the opposite case does not show again.
                ConstraintLayout constraintLayout2 = (ConstraintLayout)tTSSettingsActivity.findCachedViewById(R.id.ly_tts2_setting);
                if (constraintLayout2 != null) {
                    constraintLayout2.setVisibility(View.GONE);
                }
                ImageView imageView1 = (ImageView) tTSSettingsActivity.findCachedViewById(R.id.iv_tts_engine_check);
                if (imageView1 != null) {
                    imageView1.setImageResource(R.drawable.icon_exercise_check);
                }
                ImageView imageView2 = (ImageView) tTSSettingsActivity.findCachedViewById(R.id.iv_tts2_engine_check);
                if (imageView2 != null) {
                    imageView2.setImageResource(R.drawable.bg_setting_tts_uncheck_round);
                }
                break;
            default:
                DrinkLockedFragment drinkLockedFragment = (DrinkLockedFragment) this.target;
                int drinkState = DrinkLockedFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(drinkLockedFragment, "this$0");
                // _mActivity is used directly with no null check.
                drinkLockedFragment._mActivity.onBackPressed();
                break;
        }
    }
}
