/*
 * Shows one exercise of a workout in a dialog fragment, with either previous/next navigation or a
 * count editor. newInstance packs the workout and options into arguments, onCreate unpacks them
 * into fields, and onCreateView sizes the root, binds the views and calls showExercise.
 * showExercise loads the action at currentPosition, starts an animation player for it and sets up
 * either the navigation row or the editor. In the editor, adjustNum changes currentNum within the
 * bounds set by showExercise, and updateNumText writes it out. Save or replace passes the
 * position, action id and count to OnSaveListener, then dismisses the dialog.
 */
package app.exerciseinfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.ads.DateTimeUtils;
import zalledex.armworkoutformen.armexercises.router.AppRouter;
import analytics.Analytics;
import app.exercise.ExerciseVo;
import zalledex.armworkoutformen.armexercises.R;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;
import com.cylalor.workouthelper.widget.ActionPlayer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ExerciseInfoDialog extends DialogFragment implements View.OnClickListener {
    public WorkoutVo workoutVo;
    public ExerciseVo currentExerciseVo;
    public List<ActionListVo> actionList;
    public ActionListVo currentAction;
    public ActionPlayer actionPlayer;
    /**
     * Index into actionList of the shown action. onClick refuses to step past either end, and
     * updateNavButtons clamps it into 0 to size minus one.
     */
    public int currentPosition;
    /**
     * A value of 2 shows only the replace button in edit mode; any other value shows reset and
     * save instead.
     */
    public int fromSource;
    /**
     * When true, the previous/next row is shown and the count editor and its buttons are hidden.
     */
    public boolean showNavigationButton;
    /**
     * When true, the dialog is anchored to the bottom at full screen width; when false, it uses
     * eight ninths of the width. onCreate overwrites the default from the arguments, where a
     * missing key reads as false.
     */
    public boolean alignBottom = true;
    /**
     * Set in onCreateView before showExercise runs, because showExercise derives the image height
     * from it.
     */
    public int dialogWidth;
    public int dialogHeight;

    public ImageView ivExercise;
    public TextView tvTitle;
    public TextView tvDetail;
    public LinearLayout lyVideo;
    public View ivLess;
    public View ivMore;
    public TextView tvNum;
    public TextView tvEachSide;
    public TextView btnSave;
    public TextView btnReset;
    public TextView btnReplace;
    public View ivClose;
    public ScrollView scrollView;
    public RelativeLayout lyEditNum;
    public LinearLayout lyEditButton;
    public LinearLayout lyPreNext;
    public TextView tvPosCurr;
    public TextView tvPosTotal;
    public ImageView btnPrevious;
    public ImageView btnNext;

    /**
     * The count being edited. adjustNum keeps it between minNum and maxNum, and reset restores
     * initialNum.
     */
    public int currentNum;
    /**
     * Lower bound for currentNum, chosen by showExercise: 1, or 2 for alternating exercises, or 10
     * for timed ones.
     */
    public int minNum = 1;
    /**
     * Upper bound for currentNum: 1000, or 3600 when the exercise unit is "s".
     */
    public int maxNum;
    /**
     * The action's stored time when it was loaded; updateNumText switches the count's color once
     * currentNum differs from it.
     */
    public int initialNum;
    /**
     * Not assigned anywhere in this class; while it is null, save and replace only dismiss the
     * dialog.
     */
    public OnSaveListener saveListener;

    /**
     * Returns without calling super when manager is null or getDialog() is already showing, so a repeated
     * call while shown does nothing. Exceptions from super are printed, not thrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        if ((getDialog() != null && getDialog().isShowing())) {
            return;
        }
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * dismissAllowingStateLoss() is called only while getDialog() is non-null and showing. Any exception is printed and
     * swallowed, so callers never need a try block.
     */
    public void dismissSafely() {
        try {
            if (getDialog() != null && getDialog().isShowing()) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before showExercise, which dereferences these fields. The scroll view's id comes
     * from a different R class than the other ids.
     */
    public final void bindViews(View root) {
        ivExercise = root.findViewById(R.id.iv_exercise);
        tvTitle = root.findViewById(R.id.tv_title);
        tvDetail = root.findViewById(R.id.tv_detail);
        scrollView = root.findViewById(com.cylalor.workouthelper.vo.R.id.scrollView);
        lyVideo = root.findViewById(R.id.ly_video);
        ivLess = root.findViewById(R.id.iv_less);
        ivMore = root.findViewById(R.id.iv_more);
        tvNum = root.findViewById(R.id.tv_num);
        btnSave = root.findViewById(R.id.btn_save);
        btnReset = root.findViewById(R.id.btn_reset);
        btnReplace = root.findViewById(R.id.btn_replace);
        ivClose = root.findViewById(R.id.iv_close);
        lyEditNum = root.findViewById(R.id.ly_edit_num);
        lyEditButton = root.findViewById(R.id.ly_edit_button);
        lyPreNext = root.findViewById(R.id.ly_pre_next);
        tvPosCurr = root.findViewById(R.id.tv_pos_curr);
        tvPosTotal = root.findViewById(R.id.tv_pos_total);
        btnPrevious = root.findViewById(R.id.btn_previous);
        btnNext = root.findViewById(R.id.btn_next);
        tvEachSide = root.findViewById(R.id.tv_each_side);
    }


    /**
     * These argument keys must match the ones read back in onCreate.
     */
    public static ExerciseInfoDialog newInstance(WorkoutVo workoutVo, int currentPosition, int from, boolean showNavigationButton, boolean alignBottom) {
        ExerciseInfoDialog f = new ExerciseInfoDialog();
        Bundle bundle = new Bundle();
        // putSerializable takes the workout as a Serializable; onCreate casts it back to
        // WorkoutVo.
        bundle.putSerializable("arg_workout_vo", workoutVo);
        bundle.putInt("arg_current_position", currentPosition);
        bundle.putInt("arg_from", from);
        bundle.putBoolean("arg_show_navigation_button", showNavigationButton);
        bundle.putBoolean("arg_align_bottom", alignBottom);
        f.setArguments(bundle);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Example: on a 1080 by 1920 screen, the width is 1080 when bottom-aligned or 8*1080/9 =
        // 960 otherwise, and the height is 7*1920/10 = 1344.
        if (alignBottom) {
            dialogWidth = screenWidth;
        } else {
            dialogWidth = 8 * screenWidth / 9;
        }
        dialogHeight = 7 * screenHeight / 10;

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_exercise_info, container);
        final View root = view.findViewById(R.id.ly_root);
        // The root is fixed to the computed size before the views are bound.
        ViewGroup.LayoutParams pars = root.getLayoutParams();
        pars.width = dialogWidth;
        pars.height = dialogHeight;
        root.setLayoutParams(pars);
        // Binding has to come first, since showExercise reads every bound view and the dialogWidth
        // set above.
        bindViews(view);
        showExercise();
        // The transparent background and missing title bar leave only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (alignBottom) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // stretch the dialog content to the full screen width once shown
                    ViewGroup.LayoutParams pars = view.getLayoutParams();
                    pars.width = screenWidth;
                    view.setLayoutParams(pars);
                }
            });
        }
        return view;
    }


    @Override
    public void onClick(View v) {
        // Clicks that arrive when isAdded() is false, or before an action is loaded, are ignored.
        if (!isAdded()) {
            return;
        }
        if (actionList == null || currentAction == null) {
            return;
        }

        // Previous does nothing at index 0 and next does nothing at the last index, so
        // currentPosition stays in range. Each move refreshes the arrow icons and reloads the
        // exercise.
        if (v.getId() == R.id.btn_previous) {
            if (currentPosition == 0) {
                return;
            }
            currentPosition--;
            updateNavButtons();
            showExercise();
        } else if (v.getId() == R.id.btn_next) {
            if (currentPosition >= actionList.size() - 1) {
                return;
            }
            currentPosition++;
            updateNavButtons();
            showExercise();
        } else if (v.getId() == R.id.ly_video) {
            // The event is sent before the null checks, so it is logged even when no screen is
            // launched.
            Analytics.sendEvent(getActivity(), "click", "DialogExerciseInfo-点击video");
            if (getActivity() != null && currentAction != null && workoutVo != null) {
                AppRouter.INSTANCE.launchActionInfo(getActivity(), workoutVo, currentAction);
            }
        } else if (v.getId() == R.id.iv_close) {
            try {
                dismissSafely();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else if (v.getId() == R.id.btn_reset) {
            Analytics.sendEvent(getActivity(), "click", "DialogExerciseInfo-点击video");
            // Reset returns the count to the value loaded from the action, so updateNumText shows
            // it in the unedited color again.
            currentNum = initialNum;
            updateNumText();
        } else if (v.getId() == R.id.btn_replace || v.getId() == R.id.btn_save) {
            // Replace and save both report the shown index, its action id and the edited count,
            // then close the dialog.
            Analytics.sendEvent(getActivity(), "click", "DialogExerciseInfo-点击保存");
            if (saveListener != null) {
                saveListener.onSave(currentPosition, currentAction.actionId, currentNum);
            }
            dismissSafely();
        }
    }


    /**
     * Reloads every view from the action at currentPosition; it runs from onCreateView and after
     * each navigation step. It returns early when the fragment is not added, when there is no
     * list, or when the position is past the list end.
     */
    public void showExercise() {
        if (!isAdded()) {
            return;
        }
        if (actionList == null || currentPosition >= actionList.size()) {
            return;
        }
        currentAction = actionList.get(currentPosition);
        if (isAdded() && workoutVo != null && currentAction != null) {
            Map<Integer, ExerciseVo> exerciseVoMap = workoutVo.getExerciseVoMap();
            Map<Integer, ActionFrames> framesMap = workoutVo.getActionFramesMap();
            if (exerciseVoMap != null && framesMap != null) {
                // The exercise and its frames are both looked up by actionId. If there is no
                // exercise entry, the title, text and player keep their previous state.
                currentExerciseVo = exerciseVoMap.get(currentAction.actionId);
                if (currentExerciseVo != null) {
                    if (actionPlayer != null) {
                        actionPlayer.o(false);
                    }
                    // The image is 40% as tall as the dialog is wide, for example 1080 * 4 / 10 =
                    // 432 px.
                    ivExercise.getLayoutParams().height = dialogWidth * 4 / 10;
                    ActionFrames actionFrames = framesMap.get(currentAction.actionId);
                    if (actionFrames != null) {
                        actionPlayer = new ActionPlayer(getActivity(), ivExercise, actionFrames);
                        actionPlayer.i();
                        actionPlayer.n(false);
                        tvTitle.setText(currentExerciseVo.name);
                        tvDetail.setText(currentExerciseVo.introduce);
                        // Shown one-based: index 2 of a 5-item list reads "3" and "/5".
                        tvPosCurr.setText((currentPosition + 1) + "");
                        tvPosTotal.setText(new StringBuilder("/").append(actionList.size()).toString());
                        lyVideo.setOnClickListener(this);
                        btnNext.setOnClickListener(this);
                        btnPrevious.setOnClickListener(this);
                        // The video row is hidden when the exercise has no video URL, so the click
                        // handler above cannot be reached.
                        if (TextUtils.isEmpty(currentExerciseVo.videoUrl)) {
                            lyVideo.setVisibility(View.GONE);
                        } else {
                            lyVideo.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        // Navigation mode hides the editor rows and shows previous/next; edit mode does the
        // reverse and loads the count bounds.
        if (showNavigationButton) {
            lyEditButton.setVisibility(View.GONE);
            lyEditNum.setVisibility(View.GONE);
            lyPreNext.setVisibility(View.VISIBLE);
            updateNavButtons();
            scrollView.setBackgroundResource(R.drawable.bg_exercise_info_bottom_white);
        } else {
            lyEditButton.setVisibility(View.VISIBLE);
            lyEditNum.setVisibility(View.VISIBLE);
            lyPreNext.setVisibility(View.GONE);

            if (isAdded() && currentAction != null && currentExerciseVo != null) {
                // A timed exercise gets a minimum of 10 even if it also alternates. Example: a
                // timed action with time 30 starts at currentNum 30, with minNum 10 and maxNum
                // 3600 if its unit is "s".
                minNum = currentExerciseVo.alternation ? 2 : 1;
                if (currentExerciseVo.isTimeBased()) {
                    minNum = 10;
                }
                // Both values come from the action's time, so a freshly loaded count always starts
                // in the unedited color.
                initialNum = currentAction.time;
                currentNum = currentAction.time;
                // Any unit other than "s" caps at 1000; "s" caps at one hour, which is 3600
                // seconds.
                if (!TextUtils.equals(currentExerciseVo.unit, "s")) {
                    maxNum = 1000;
                } else {
                    maxNum = (int) TimeUnit.HOURS.toSeconds(1L);
                }
                updateNumText();
                // Each load installs new hold-to-repeat listeners: one step on press, then a step
                // after 400 ms and every 100 ms after that, each going through adjustNum.
                ivLess.setOnTouchListener(new RepeatTouchListener(400, 100, new DecrementClickListener(this)));
                ivMore.setOnTouchListener(new RepeatTouchListener(400, 100, new IncrementClickListener(this)));
            }

            if (isAdded()) {
                if (fromSource == 2) {
                    btnReplace.setVisibility(View.VISIBLE);
                    btnReset.setVisibility(View.GONE);
                    btnSave.setVisibility(View.GONE);
                } else {
                    btnReplace.setVisibility(View.GONE);
                    btnReset.setVisibility(View.VISIBLE);
                    btnSave.setVisibility(View.VISIBLE);
                }
                btnReplace.setOnClickListener(this);
                btnReset.setOnClickListener(this);
                btnSave.setOnClickListener(this);
            }
        }
        // The close button is wired in both modes.
        ivClose.setOnClickListener(this);

        int width = getResources().getDisplayMetrics().widthPixels;
        // On screens 480 px wide or narrower, the scrollbar stays visible instead of fading. Every
        // load scrolls back to the top.
        if (width <= 480) {
            scrollView.setScrollbarFadingEnabled(false);
        }
        scrollView.scrollTo(0, 0);

        if (showNavigationButton) {
            updateNavButtons();
        }

        // The per-side label appears only for alternating exercises and is hidden when no exercise
        // is loaded.
        if (currentExerciseVo != null && currentExerciseVo.alternation) {
            tvEachSide.setVisibility(View.VISIBLE);
        } else {
            tvEachSide.setVisibility(View.GONE);
        }
    }

    /**
     * Picks enabled or disabled arrow icons for the current position and clamps currentPosition
     * into 0 to size minus one. actionList must be non-null, because its size is read directly.
     */
    public final void updateNavButtons() {
        if (currentPosition <= 0) {
            currentPosition = 0;
            btnPrevious.setImageResource(R.drawable.ic_pre_disable_exercies_info);
            // A disabled arrow gets the disabled icon and a transparent background.
            btnPrevious.setBackgroundResource(android.R.color.transparent);
        } else {
            btnPrevious.setImageResource(R.drawable.ic_pre_exercise_info);
        }
        if (currentPosition >= actionList.size() - 1) {
            currentPosition = actionList.size() - 1;
            btnNext.setImageResource(R.drawable.ic_next_disable_exercies_info);
            btnNext.setBackgroundResource(android.R.color.transparent);
        } else {
            btnNext.setImageResource(R.drawable.ic_next_exercise_info);
        }
    }


    /**
     * Moves the count one step and clamps it, leaving it unchanged when no exercise is loaded.
     * Example: a rep exercise at 1 going down stays at minNum 1, and a timed exercise at 3598
     * going up gives 3603, clamped to maxNum 3600.
     */
    public static void adjustNum(ExerciseInfoDialog dialog, boolean increase) {
        if (dialog.currentExerciseVo == null) {
            return;
        }

        // step: 1 per rep, 2 for alternating sides, 5 seconds for timed exercises
        int step = dialog.currentExerciseVo.alternation ? 2 : 1;
        if (dialog.currentExerciseVo.isTimeBased()) {
            step = 5;
        }

        if (increase) {
            if (dialog.currentExerciseVo.alternation) {
                dialog.currentNum += step;
            } else {
                dialog.currentNum += step;
            }
            if (dialog.currentNum > dialog.maxNum) {
                dialog.currentNum = dialog.maxNum;
            }
        } else {
            if (dialog.currentExerciseVo.alternation) {
                dialog.currentNum -= step;
            } else {
                dialog.currentNum -= step;
            }
            if (dialog.currentNum < dialog.minNum) {
                dialog.currentNum = dialog.minNum;
            }
        }
        // The text is refreshed after every press, even when clamping left the value the same.
        dialog.updateNumText();
    }


    /**
     * Colors the count black while it equals initialNum and in the primary color once edited.
     * Timed exercises are shown through formatMinutesSeconds and others as a plain integer; with
     * no exercise loaded, the text is empty.
     */
    public final void updateNumText() {
        if (currentNum == initialNum) {
            tvNum.setTextColor(getResources().getColor(R.color.black));
        } else {
            tvNum.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        String displayText = "";
        if (currentExerciseVo != null) {
            if (currentExerciseVo.isTimeBased()) {
                displayText = DateTimeUtils.formatMinutesSeconds(currentNum);
            } else {
                displayText = new StringBuilder().append(currentNum).append("").toString();
            }
        }
        tvNum.setText(displayText);
    }


    /**
     * Runs before onCreateView, so the workout, actionList, position and alignment are ready for
     * sizing and showExercise. actionList stays null when no workout was passed, and missing keys
     * read as 0 or false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            workoutVo = (WorkoutVo) bundle.getSerializable("arg_workout_vo");
            if (workoutVo != null) {
                actionList = workoutVo.getDataList();
            }
            currentPosition = bundle.getInt("arg_current_position");
            fromSource = bundle.getInt("arg_from");
            showNavigationButton = bundle.getBoolean("arg_show_navigation_button");
            alignBottom = bundle.getBoolean("arg_align_bottom");
        }
    }


    @Override
    public void onDestroy() {
        // The player gets o(true) before super.onDestroy() runs.
        if (actionPlayer != null) {
            actionPlayer.o(true);
        }
        super.onDestroy();
    }


    /**
     * Receives the shown index, the action's id and the edited count when save or replace is
     * clicked.
     */
    public interface OnSaveListener {
        void onSave(int currentPosition, int actionId, int newTime);
    }
}
