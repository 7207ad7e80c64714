/*
 * Shows a slide-up sheet for one exercise of a workout, with an animation page and a video page, a
 * title and description, and a counter for editing its reps or duration. Arguments from
 * newInstance are read in onCreate, initViews binds the views, and initView fills them from
 * actionList at currentPosition; initView runs again on every previous or next step. The plus and
 * minus touch listeners call changeTime, which edits currentTime within stepSize and maxTime and
 * sets isTimeChanged, and updateButtonVisibility shows buttons based on that flag and fromSource.
 * Save or replace reports the chosen time to OnActionSelectedListener, and every close path runs
 * dismissDialog, which animates out and then posts a close event.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.exercises;

import android.animation.Animator;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.base.BaseVideoFragment;

import app.main.core.anim.AnimatorEndListener;
import app.main.core.tab.TabStyleUtils;
import app.main.core.ui.exercise.info.ExerciseInfoInitRunnable;
import app.main.core.ui.exercise.info.ExerciseInfoPageChangeListener;
import app.main.core.view.RepeatTouchListener;
import common.action.data.model.ExerciseVo;
import zalledex.armworkoutformen.armexercises.router.AppRouter;
import common.core.display.NumberFormatter;
import common.core.workout.event.bus.core.EventCenter;
import common.core.workout.player.view.helper.ActionPlayerHelper;
import common.core.workout.util.DateUtils;

import com.google.android.material.tabs.TabLayout;
import com.cytevex.widget.ActionPlayView;
import com.zj.lib.zoe.ZoeUtils;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDialogExerciseInfo extends BaseVideoFragment implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    public TextView titleView;
    public TextView detailView;
    public ConstraintLayout rootLayout;
    public View videoPage;
    public View previewPage;
    public ActionPlayView actionPlayView;
    public TextView closeButton;
    public TextView backButton;
    public TextView resetButton;
    public TextView replaceButton;
    public TextView saveButton;
    public LinearLayout videoLayout;
    public View lessButton;
    public View moreButton;
    public TextView numberText;
    public ScrollView scrollView;
    public View closeIcon;
    public LinearLayout preNextLayout;
    public TextView currentPosText;
    public TextView totalPosText;
    public ImageView previousButton;
    public ImageView nextButton;
    public View preNextHolder;
    public TextView repeatText;
    public View tabContainer;
    public ArrayList<View> pageViews = new ArrayList<>();
    public ViewPager viewPager;
    public View containerLayout;
    public View maskView;
    public TabLayout tabs;
    public int stepSize = 1;
    /**
     * Touch listeners for the minus and plus buttons; both route into changeTime with the step
     * direction and are attached in initView.
     */
    public final RepeatTouchListener lessTouchListener = new RepeatTouchListener(400, 100, new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            MyDialogExerciseInfo.changeTime(MyDialogExerciseInfo.this, false);
        }
    });
    public final RepeatTouchListener moreTouchListener = new RepeatTouchListener(400, 100, new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            MyDialogExerciseInfo.changeTime(MyDialogExerciseInfo.this, true);
        }
    });
    /**
     * Source of the exercise list and of the per-action ExerciseVo and ActionFrames maps, taken
     * from the fragment arguments in onCreate.
     */
    public WorkoutVo workout;
    public List<ActionListVo> actionList;
    /**
     * currentAction is the entry at currentPosition; selectedAction is set to the same entry in
     * initView, and changeTime compares against its stored time.
     */
    public ActionListVo currentAction;
    public ActionListVo selectedAction;
    public ExerciseVo exerciseVo;
    public String videoUrl;

    /**
     * Index into actionList, kept within 0 to size minus 1 by updateNavButtons and the bounds
     * checks in onClick.
     */
    public int currentPosition;
    /**
     * currentTime is the edited value shown in numberText; initialTime is its value at the last
     * initView and is restored by reset; maxTime is the cap set from the unit.
     */
    public int currentTime;
    public int initialTime;
    public int maxTime;
    /**
     * True while the close animation runs, so the back key does not start a second dismiss.
     */
    public boolean isClosing = false;
    public int fromSource;
    public OnActionSelectedListener actionListener;
    /**
     * True when currentTime differs from the stored time; this flag decides whether reset and save
     * replace the navigation and close buttons.
     */
    public boolean isTimeChanged = false;

    /**
     * One adapter is kept for the fragment's lifetime and set on the ViewPager again each time
     * initView runs.
     */
    public ExercisePagerAdapter pagerAdapter = new ExercisePagerAdapter();

    public ActionPlayerHelper actionHelper = null;

    private ExerciseInfoPageChangeListener pageChangeListener;

    /**
     * The Bundle keys written here are read back in onCreate; the workout day is stored but
     * onCreate only reads it without keeping it.
     */
    public static MyDialogExerciseInfo newInstance(WorkoutVo workoutVo, int workoutDay, int position, int from) {
        MyDialogExerciseInfo fragment = new MyDialogExerciseInfo();
        Bundle args = new Bundle();
        args.putSerializable("arg_workout_vo", workoutVo);
        args.putInt("arg_workout_day", workoutDay);
        args.putInt("arg_current_position", position);
        args.putInt("arg_from", from);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnActionSelectedListener {
        void onActionSelected(int position, int actionId, int time);
    }

    /**
     * Hides every action button first and then shows a set chosen by fromSource, so no button
     * stays visible from an earlier state. With fromSource 0, an edited time shows reset and save,
     * and an unedited one shows previous/next and close. Click listeners are attached again on
     * each call, and it returns early if the fragment is detached.
     */
    public final void updateButtonVisibility() {
        if (!isAdded()) return;

        preNextHolder.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        replaceButton.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);

        tabContainer.setVisibility(View.GONE);
        preNextLayout.setVisibility(View.GONE);

        if (fromSource == 2) {
            tabContainer.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            replaceButton.setVisibility(View.VISIBLE);
        } else if (fromSource == 0) {
            tabContainer.setVisibility(View.VISIBLE);
            if (this.isTimeChanged) {
                resetButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
            } else {
                preNextLayout.setVisibility(View.VISIBLE);
                preNextHolder.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }
            // Only this branch shows previous/next, so only here are their dimmed states
            // refreshed.
            updateNavButtons();
        } else {
            replaceButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        }

        backButton.setOnClickListener(this);
        replaceButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    // Steps the time/count up or down, clamped between stepSize and maxTime
    public static void changeTime(MyDialogExerciseInfo exerciseInfoDialog, boolean z) {
        // With no ExerciseVo there is no step rule, so the press does nothing at all.
        if (exerciseInfoDialog.exerciseVo != null) {
            // Both buttons are reset to full opacity first; only the bound that is reached in this
            // call is dimmed again.
            exerciseInfoDialog.moreButton.setAlpha(1.0f);
            exerciseInfoDialog.lessButton.setAlpha(1.0f);
            int interval = exerciseInfoDialog.exerciseVo.alternation ? 2 : 1;
            if (exerciseInfoDialog.exerciseVo.isTimeExercise()) {
                interval = 5;
            }
            if (z) {
                if (exerciseInfoDialog.exerciseVo.alternation) {
                    exerciseInfoDialog.currentTime += interval;
                } else {
                    exerciseInfoDialog.currentTime += interval;
                }
                if (exerciseInfoDialog.currentTime >= exerciseInfoDialog.maxTime) {
                    exerciseInfoDialog.moreButton.setAlpha(0.5f);
                    exerciseInfoDialog.currentTime = exerciseInfoDialog.maxTime;
                }
            } else {
                if (exerciseInfoDialog.exerciseVo.alternation) {
                    exerciseInfoDialog.currentTime -= interval;
                } else {
                    exerciseInfoDialog.currentTime -= interval;
                }
                if (exerciseInfoDialog.currentTime <= exerciseInfoDialog.stepSize) {
                    exerciseInfoDialog.lessButton.setAlpha(0.5f);
                    exerciseInfoDialog.currentTime = exerciseInfoDialog.stepSize;
                }
            }
            // isTimeChanged compares against the stored time rather than initialTime, so stepping
            // back to the original value clears the flag and brings back the navigation buttons.
            if (exerciseInfoDialog.currentTime != exerciseInfoDialog.selectedAction.time) {
                exerciseInfoDialog.isTimeChanged = true;
            } else {
                exerciseInfoDialog.isTimeChanged = false;
            }
            exerciseInfoDialog.updateButtonVisibility();
            exerciseInfoDialog.updateCountText();
        }
    }

    @Override
    public void onVideoHidden() {
    }

    @Override
    public void onVideoShown() {
    }

    /**
     * The work is posted to rootLayout so it runs on the UI thread after pending view work. The
     * mask fades while the sheet slides down by one screen height, both over 300 ms.
     */
    public void dismissDialog() {
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    isClosing = true;
                    maskView.animate().alpha(0.0f).setDuration(300).start();
                    rootLayout.animate().translationY(NumberFormatter.getScreenHeight(getActivity())).setListener(new AnimatorEndListener() {
                        @Override
                        public void onAnimationFinished(Animator animator) {
                            try {
                                isClosing = false;
                                EventCenter.getInstance().post("close_dialog_exercise_info");
                                rootLayout.animate().setListener(null);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }).setDuration(300).start();
                }
            }
        });
    }

    /**
     * Clamps currentPosition into the list range and dims previous at the first entry and next at
     * the last. Example: with 5 actions and position 4, next gets alpha 0.5 and previous 1.0.
     */
    public final void updateNavButtons() {
        if (currentPosition <= 0) {
            currentPosition = 0;
            previousButton.setAlpha(0.5f);
        } else {
            previousButton.setAlpha(1.0f);
        }

        if (currentPosition >= actionList.size() - 1) {
            currentPosition = actionList.size() - 1;
            nextButton.setAlpha(0.5f);
        } else {
            nextButton.setAlpha(1.0f);
        }
    }

    /**
     * Reps are shown as a plain number and timed exercises go through DateUtils.formatTime; with
     * no ExerciseVo the text is cleared to empty.
     */
    public final void updateCountText() {
        String countText = "";
        if (exerciseVo != null) {
            if (!exerciseVo.isTimeExercise()) {
                countText = currentTime + "";
            } else {
                countText = DateUtils.formatTime(currentTime);
            }
        }
        numberText.setText(countText);
    }

    /**
     * Sets both button alphas from the current value alone, unlike changeTime, which dims only the
     * bound it hits.
     */
    private void updateStepButtons() {
        lessButton.setAlpha(currentTime <= stepSize ? 0.5f : 1.0f);
        moreButton.setAlpha(currentTime >= maxTime ? 0.5f : 1.0f);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_exercise_info;
    }

    @Override
    public void initData() {
        super.initData();
        rootLayout.post(new ExerciseInfoInitRunnable(this));
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {
        if (isAdded() && actionList != null && currentPosition < actionList.size()) {
            if (isAdded()) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
                // The low four bits of screenLayout hold the screen size class; at size class 3 or
                // above the sheet is given 90 percent of the parent height.
                if ((getContext().getResources().getConfiguration().screenLayout & 15) >= 3) {
                    layoutParams.matchConstraintPercentHeight = 0.9f;
                }
            }
            currentAction = actionList.get(currentPosition);
            selectedAction = currentAction;

            Map<Integer, ExerciseVo> exerciseVoMap = workout.getExerciseVoMap();
            if (exerciseVoMap != null) {
                ExerciseVo vo = exerciseVoMap.get(currentAction.actionId);
                if (vo != null) {
                    // The video id is looked up in the bundled localUrl JSON asset, keyed by the
                    // exercise id as a string. optString gives an empty string for a missing key,
                    // and only a JSON parse failure falls back to the exercise's own videoUrl.
                    try {
                        videoUrl = new JSONObject(ZoeUtils.readAsset(activity.getAssets(), "localUrl")).optString(vo.id + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        videoUrl = vo.videoUrl;
                    }
                }
            }
            // videoUrl is assigned before this call, so getYoutubeVideoId already returns the
            // value for the new exercise while the base class runs.
            super.initView();
            if (isAdded() && workout != null && currentAction != null) {
                Map<Integer, ExerciseVo> exerciseMap = workout.getExerciseVoMap();
                Map<Integer, ActionFrames> actionFramesMap = workout.getActionFramesMap();
                if (exerciseMap != null && actionFramesMap != null) {
                    exerciseVo = exerciseMap.get(currentAction.actionId);
                    if (exerciseVo != null) {
                        titleView.setText(exerciseVo.name);
                        detailView.setText(exerciseVo.introduction);
                        currentPosText.setText((currentPosition + 1) + "");
                        totalPosText.setText("/" + actionList.size());

                        videoLayout.setOnClickListener(this);
                        nextButton.setOnClickListener(this);
                        previousButton.setOnClickListener(this);

                        // The link to the full video page is shown only when the exercise has its
                        // own videoUrl, whatever was found in the asset.
                        if (TextUtils.isEmpty(exerciseVo.videoUrl)) {
                            videoLayout.setVisibility(View.GONE);
                        } else {
                            videoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            if (isAdded() && currentAction != null && exerciseVo != null) {
                // stepSize is the lower bound for editing: 2 for alternating exercises, 1
                // otherwise, and 10 for timed ones.
                stepSize = exerciseVo.alternation ? 2 : 1;
                if (exerciseVo.isTimeExercise()) {
                    stepSize = 10;
                }
                // Both the edited value and the reset target start from the stored time, so each
                // new exercise begins unchanged.
                currentTime = currentAction.time;
                initialTime = currentTime;

                // Exercises counted in seconds may go up to 120, and all other units up to 100.
                maxTime = !TextUtils.equals(exerciseVo.unit, "s") ? 100 : 120;

                updateCountText();
                updateStepButtons();
                lessButton.setOnTouchListener(lessTouchListener);
                moreButton.setOnTouchListener(moreTouchListener);
            }

            updateButtonVisibility();

            closeIcon.setOnClickListener(this);

            // On displays at most 480 px wide the scrollbar stays visible instead of fading; the
            // scroll position returns to the top for each exercise.
            if (getResources().getDisplayMetrics().widthPixels <= 480) {
                scrollView.setScrollbarFadingEnabled(false);
            }
            scrollView.scrollTo(0, 0);

            if (exerciseVo != null && isAdded()) {
                if (exerciseVo.isTimeExercise()) {
                    repeatText.setText(getActivity().getString(R.string.duration));
                } else {
                    repeatText.setText(getActivity().getString(R.string.repeat));
                }
            }

            if (isAdded()) {
                // The previous player is released before a new one is made for this action, so
                // stepping between exercises leaves only one player running.
                if (actionHelper != null) {
                    actionHelper.release();
                }
                actionHelper = new ActionPlayerHelper(activity, currentAction.actionId, workout, actionPlayView);
                actionHelper.play(false);
            }

            // Returning true marks every touch on the container as handled.
            containerLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    return true;
                }
            });

            // Tapping the dimmed mask closes the sheet.
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });

            if (isAdded()) {
                // Page order is fixed here: the animation page at index 0 and the video page at
                // index 1, which matches getPageTitle.
                pageViews.clear();
                pageViews.add(previewPage);
                pageViews.add(videoPage);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setPageMargin(NumberFormatter.dpToPx(getActivity(), 16.0f));
                // The old page listener is removed first so that repeated initView calls do not
                // stack up listeners.
                if (pageChangeListener != null) {
                    viewPager.removeOnPageChangeListener(pageChangeListener);
                }
                pageChangeListener = new ExerciseInfoPageChangeListener(this);
                viewPager.addOnPageChangeListener(pageChangeListener);
            }

            if (isAdded()) {
                tabs.setupWithViewPager(viewPager);
                TabStyleUtils.applyTabStyle(activity, tabs, 0, getResources().getDimension(R.dimen.sp_18), null, false, false);
            }
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View view) {
        if (isAdded() && actionList != null && currentAction != null) {
            if (view.getId() == R.id.btn_previous) {
                if (currentPosition == 0) return;
                currentPosition--;
                updateNavButtons();
                releaseVideo();
                initView();
            } else if (view.getId() == R.id.btn_next) {
                if (currentPosition >= actionList.size() - 1) return;
                currentPosition++;
                updateNavButtons();
                releaseVideo();
                initView();
            } else if (view.getId() == R.id.ly_video) {
                // Opens the full exercise info screen through AppRouter with the current workout
                // and action.
                if (getActivity() != null && currentAction != null && workout != null) {
                    AppRouter.INSTANCE.launchActionInfo(getActivity(), workout, currentAction);
                }
            } else if (view.getId() == R.id.iv_close) {
                try {
                    dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view.getId() == R.id.btn_reset) {
                currentTime = initialTime;
                isTimeChanged = false;
                updateCountText();
                updateStepButtons();
                updateButtonVisibility();
            } else if (view.getId() == R.id.btn_replace || view.getId() == R.id.btn_save) {
                if (actionListener != null) {
                    actionListener.onActionSelected(currentPosition, currentAction.actionId, currentTime);
                }
                dismissDialog();
            } else if (view.getId() == R.id.btn_back || view.getId() == R.id.btn_close) {
                dismissDialog();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            workout = (WorkoutVo) getArguments().getSerializable("arg_workout_vo");
            if (workout != null) {
                actionList = workout.getDataList();
            }
            workout.getWorkoutId();
            getArguments().getInt("arg_workout_day");
            currentPosition = getArguments().getInt("arg_current_position");
            fromSource = getArguments().getInt("arg_from");
        }
    }

    @Override
    public void onDestroy() {
        // The player helper is released here and only paused in onPause, so a paused player can
        // still resume in onResume.
        ActionPlayerHelper helper = actionHelper;
        if (helper != null) {
            helper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionPlayerHelper helper = actionHelper;
        if (helper != null) {
            helper.pause();
        }
    }

    @Override
    public void onResume() {
        // The root view is made focusable and given focus so it receives key events. A back key
        // press is consumed on its down event and starts dismissDialog unless a close is already
        // running, and exceptions such as a missing view are only logged.
        super.onResume();
        try {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    if (!isClosing) {
                        dismissDialog();
                    }
                    return true;
                }
            });
            ActionPlayerHelper helper = actionHelper;
            if (helper != null) {
                helper.resume();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        View previewView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_info_video, null);
        videoPage = previewView;

        View animationView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_info_preview, null);
        previewPage = animationView;

        ActionPlayView playView = (ActionPlayView) animationView.findViewById(R.id.action_view_ac);
        actionPlayView = playView;

        videoContainer = (ViewGroup) videoPage.findViewById(R.id.info_webview_container);

        rootLayout = (ConstraintLayout) findViewByIdSafe(R.id.ly_root);
        titleView = (TextView) findViewByIdSafe(R.id.tv_title);
        detailView = (TextView) findViewByIdSafe(R.id.tv_detail);
        scrollView = (ScrollView) findViewByIdSafe(R.id.scrollView);
        videoLayout = (LinearLayout) findViewByIdSafe(R.id.ly_video);
        lessButton = findViewByIdSafe(R.id.iv_less);
        moreButton = findViewByIdSafe(R.id.iv_more);
        numberText = (TextView) findViewByIdSafe(R.id.tv_num);
        saveButton = (TextView) findViewByIdSafe(R.id.btn_save);
        resetButton = (TextView) findViewByIdSafe(R.id.btn_reset);
        replaceButton = (TextView) findViewByIdSafe(R.id.btn_replace);
        closeIcon = findViewByIdSafe(R.id.iv_close);
        LinearLayout editButtonLayout = (LinearLayout) findViewByIdSafe(R.id.ly_edit_button);
        preNextLayout = (LinearLayout) findViewByIdSafe(R.id.ly_pre_next);
        currentPosText = (TextView) findViewByIdSafe(R.id.tv_pos_curr);
        totalPosText = (TextView) findViewByIdSafe(R.id.tv_pos_total);
        previousButton = (ImageView) findViewByIdSafe(R.id.btn_previous);
        nextButton = (ImageView) findViewByIdSafe(R.id.btn_next);
        backButton = (TextView) findViewByIdSafe(R.id.btn_back);
        preNextHolder = findViewByIdSafe(R.id.view_pre_next_holder);
        repeatText = (TextView) findViewByIdSafe(R.id.tv_repeat);
        tabContainer = findViewByIdSafe(R.id.ly_tab);
        closeButton = (TextView) findViewByIdSafe(R.id.btn_close);
        containerLayout = findViewByIdSafe(R.id.ly_container);
        maskView = findViewByIdSafe(R.id.view_mask);
        tabs = (TabLayout) findViewByIdSafe(R.id.tabLayout);
        viewPager = (ViewPager) findViewByIdSafe(R.id.view_pager);
    }

    /**
     * Serves the two fixed views in pageViews. instantiateItem returns the view itself as the page
     * key, which is why isViewFromObject compares by identity.
     */
    public class ExercisePagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object obj) {
            ((ViewPager) container).removeView((View) pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getActivity().getString(R.string.animation);
            }
            return getActivity().getString(R.string.video);
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ((ViewPager) container).addView((View) pageViews.get(position));
            return pageViews.get(position);
        }
    }

    @Override
    public int getExerciseId() {
        return currentAction.actionId;
    }

    @Override
    public String getYoutubeVideoId() {
        return videoUrl;
    }
}
