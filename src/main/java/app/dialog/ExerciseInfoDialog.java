/*
 * Shows one exercise from a workout's action list in a sliding popup. The popup has animation and
 * video pages in a tabbed pager, previous and next paging, and a minus and plus stepper that edits
 * the action's count or duration. onCreate reads the workout, list and position from the
 * arguments, bindViews finds the views and starts the slide-in, and loadContent fills everything
 * for currentPosition. Paging changes currentPosition and calls loadContent again. fromType picks
 * which buttons show, and save or replace reports the chosen time to OnActionSavedListener before
 * the slide-out.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.DateTimeUtils;
import com.google.android.gms.internal.ads.ug_2;
import com.google.android.material.tabs.TabLayout;
import com.cytevex.widget.ActionPlayView;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import actionpreview.ActionPreviewController;
import analytics.AnalyticsHelper;
import progress.AnimationEndListener;
import androidx.viewpager.widget.PagerAdapter;
import app.core.TabLayoutUtil;
import app.exercise.ExerciseVo;
import app.request.RequestUtils;
import app.tts.AppUtils;
import app.ui.base.BasePopupFragment;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.router.AppRouter;

public class ExerciseInfoDialog extends BasePopupFragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public LinearLayout preNextLayout;
    /**
     * Receives position, action id and time when save or replace is clicked; if it is null, those
     * buttons only close the popup.
     */
    public OnActionSavedListener actionListener;
    /**
     * Rebuilt by loadContent as the preview view at index 0 and the video view at index 1; the
     * adapter reads it directly.
     */
    public ArrayList<View> pageViews = new ArrayList<>();
    public ExercisePagerAdapter pagerAdapter = new ExercisePagerAdapter();
    public TextView positionCurrentText;
    public TextView positionTotalText;
    public ImageView nextButton;
    public ImageView prevButton;
    public TextView backButton;
    public TextView replaceButton;
    public TextView resetButton;
    public TextView closeButton;
    public View preNextHolder;
    public View tabHolder;
    public ActionPlayView actionPlayView;
    public View videoView;
    public View previewView;
    /**
     * True from the start of the slide-out until its animation ends; meanwhile onClick ignores
     * clicks and onResume leaves the released player alone.
     */
    public boolean dismissing = false;
    public TextView titleText;
    public TextView detailText;
    public ScrollView scrollView;
    public TextView repeatText;
    public String localUrl;
    public LinearLayout videoLayout;
    //当前运动
    public ActionListVo currentAction;
    //页码
    public int currentPosition;
    public ExerciseVo currentExerciseVo;
    //运动模式
    public WorkoutVo workoutVo;
    //运动列表
    public List<ActionListVo> actionList;
    public ConstraintLayout rootLayout;
    /**
     * Only one slide animator is live at a time; before a new one starts, the old one loses its
     * listeners and is cancelled so its end callback cannot run late.
     */
    public ObjectAnimator slideAnimator = null;
    public View maskView;
    public View closeIcon;
    public View moreButton;
    public View lessButton;
    public TextView countText;
    public TextView saveButton;
    /**
     * True while currentTime differs from the action's original time; for fromType 0 it swaps the
     * close and paging controls for reset and save.
     */
    public boolean timeChanged = false;

    public int currentTime;
    public int initialTime;
    /**
     * The action shown when loadContent last ran; adjustTime compares currentTime with its time.
     */
    public ActionListVo initialAction;
    /**
     * Selects the button set in updateButtonVisibility: 2, 0 or any other value.
     */
    public int fromType;
    public View containerView;
    public int minTime = 1;
    public int maxTime;
    /**
     * Static, so a load running in any instance makes loadContent return at once in every
     * instance.
     */
    public static boolean loadingInProgress = false;

    /**
     * Animation preview for the current action; replaced on every load and released on reload,
     * dismissal and destroy.
     */
    public ActionPreviewController player = null;

    /**
     * Kept so the previous listener can be removed before a new one is added; otherwise each
     * reload would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = null;

    @Override
    public void onResume() {
        super.onResume();
        // Not resumed during dismissal because dismissWithAnimation has already released it.
        if (player != null && !dismissing) {
            player.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the preview player before the base class tears the fragment down.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    /**
     * position is a zero-based index into the workout's data list; whereFrom becomes fromType.
     */
    public static ExerciseInfoDialog newInstance(WorkoutVo workoutVo, int day, int position, int whereFrom) {
        ExerciseInfoDialog fragment = new ExerciseInfoDialog();
        Bundle args = new Bundle();
        args.putSerializable("arg_workout_vo", workoutVo);
        args.putInt("arg_workout_day", day);
        args.putInt("arg_current_position", position);
        args.putInt("arg_from", whereFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no arguments every field keeps its default, so actionList stays null and
        // loadContent returns without drawing anything.
        Bundle args = getArguments();
        if (args != null) {
            WorkoutVo vo = (WorkoutVo) args.getSerializable("arg_workout_vo");
            workoutVo = vo;
            if (vo != null) {
                actionList = vo.getDataList();
            }
            workoutVo.getWorkoutId();
            getArguments().getInt("arg_workout_day");
            currentPosition = getArguments().getInt("arg_current_position");
            fromType = getArguments().getInt("arg_from");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exercise_info;
    }

    @Override
    public void bindViews() {
        // The two pager pages are inflated without a parent and attached to the pager only when
        // loadContent installs the adapter.
        videoView = LayoutInflater.from(context).inflate(R.layout.layout_info_video, null);
        previewView = LayoutInflater.from(context).inflate(R.layout.layout_info_preview, null);
        actionPlayView = previewView.findViewById(R.id.action_view_ac);
        container = videoView.findViewById(R.id.info_webview_container);

        rootLayout = (ConstraintLayout) findViewInRoot(R.id.ly_root);
        titleText = (TextView) findViewInRoot(R.id.tv_title);
        detailText = (TextView) findViewInRoot(R.id.tv_detail);
        scrollView = (ScrollView) findViewInRoot(com.cylalor.workouthelper.vo.R.id.scrollView);
        videoLayout = (LinearLayout) findViewInRoot(R.id.ly_video);

        lessButton = findViewInRoot(R.id.iv_less);
        moreButton = findViewInRoot(R.id.iv_more);
        countText = (TextView) findViewInRoot(R.id.tv_num);
        saveButton = (TextView) findViewInRoot(R.id.btn_save);
        resetButton = (TextView) findViewInRoot(R.id.btn_reset);
        replaceButton = (TextView) findViewInRoot(R.id.btn_replace);
        closeIcon = findViewInRoot(R.id.iv_close);
        LinearLayout editButtonLayout = (LinearLayout) findViewInRoot(R.id.ly_edit_button);
        preNextLayout = (LinearLayout) findViewInRoot(R.id.ly_pre_next);
        positionCurrentText = (TextView) findViewInRoot(R.id.tv_pos_curr);
        positionTotalText = (TextView) findViewInRoot(R.id.tv_pos_total);
        prevButton = (ImageView) findViewInRoot(R.id.btn_previous);
        nextButton = (ImageView) findViewInRoot(R.id.btn_next);
        backButton = (TextView) findViewInRoot(R.id.btn_back);
        preNextHolder = findViewInRoot(R.id.view_pre_next_holder);
        repeatText = (TextView) findViewInRoot(R.id.tv_repeat);
        tabHolder = findViewInRoot(R.id.ly_tab);
        closeButton = (TextView) findViewInRoot(R.id.btn_close);
        containerView = findViewInRoot(R.id.ly_container);
        maskView = findViewInRoot(R.id.view_mask);
        tabLayout = (TabLayout) findViewInRoot(R.id.tabLayout);
        viewPager = (ViewPager) findViewInRoot(R.id.view_pager);

        if (getArguments() != null) {
            showRequest = getArguments().getInt("info_watch_status", 0);
        } else {
            showRequest = 0;
        }
        if (isAdded()) {
            // On large and xlarge screens the popup's height is capped at 90 percent of its
            // constraint; the size bits are masked out of screenLayout first so other layout flags
            // do not affect the comparison.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
            int screenLayout = requireContext().getResources().getConfiguration().screenLayout;
            screenLayout = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            boolean isIpad = screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            if (isIpad) {
                layoutParams.matchConstraintPercentHeight = 0.9f;
            }
        }
        // Slide-in: the mask fades in over 300 ms while the root moves from the offset given by
        // ug_2.m(context) to 0; any earlier animator is cancelled first.
        if (isAdded() && rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
            maskView.animate().alpha(1.0f).setDuration(300).start();
            if (slideAnimator != null) {
                slideAnimator.removeAllListeners();
                slideAnimator.cancel();
            }
            slideAnimator = ObjectAnimator.ofFloat(rootLayout, "translationY", ug_2.m(context), 0);
            slideAnimator.start();
        }

        //小屏需要显示滚动条
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The width test is in raw pixels, not density-independent units.
        if (displayMetrics.widthPixels <= 480) {
            scrollView.setScrollbarFadingEnabled(false);
        }
        scrollView.scrollTo(0, 0);

        // Every clickable control is routed to onClick, which branches on the view id.
        closeIcon.setOnClickListener(this);
        maskView.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        replaceButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        closeButton.setOnClickListener(this);

        lessButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    @Override
    public void loadContent() {
        // Returns at once when detached or while a load is running.
        if (!isAdded() || loadingInProgress) {
            return;
        }
        loadingInProgress = true;

        // A missing list or an index past its end clears the flag and returns, leaving the
        // previous content on screen.
        if (actionList != null && currentPosition < actionList.size()) {
            initialAction = currentAction = actionList.get(currentPosition);
        } else {
            loadingInProgress = false;
            return;
        }

        Map<Integer, ExerciseVo> exerciseVoHashMap = workoutVo.getExerciseVoMap();
        if (exerciseVoHashMap != null) {
            ExerciseVo exerciseVo = exerciseVoHashMap.get(currentAction.actionId);
            if (exerciseVo != null) {
                try {
                    // Looks up a local video address in the localUrl asset JSON, keyed by the
                    // exercise id as text; any read or parse failure falls back to the exercise's
                    // own videoUrl.
                    JSONObject jsonObject = new JSONObject(AppUtils.readAllJson(getResources().getAssets(), "localUrl"));
                    String name = exerciseVo.id + "";
                    localUrl = jsonObject.optString(name);
                } catch (Exception e) {
                    e.printStackTrace();
                    localUrl = exerciseVo.videoUrl;
                }
            }
        }


        // Texts are filled only when both the exercise and frame maps exist; the counter shows a
        // one-based position, so index 2 of 5 items reads 3 and /5.
        if (isAdded() && workoutVo != null && currentAction != null) {
            Map<Integer, ExerciseVo> exerciseVoMap = workoutVo.getExerciseVoMap();
            Map<Integer, ActionFrames> actionFramesHashMap = workoutVo.getActionFramesMap();
            if (exerciseVoMap != null && actionFramesHashMap != null) {
                currentExerciseVo = exerciseVoMap.get(currentAction.actionId);
                if (currentExerciseVo != null) {
                    titleText.setText(currentExerciseVo.name);
                    detailText.setText(currentExerciseVo.introduce);
                    positionCurrentText.setText((currentPosition + 1) + "");
                    positionTotalText.setText("/" + actionList.size());

                    if (TextUtils.isEmpty(currentExerciseVo.videoUrl)) {
                        videoLayout.setVisibility(View.GONE);
                    } else {
                        videoLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (isAdded() && currentAction != null && currentExerciseVo != null) {
            // Minimum is 2 for alternating exercises and 1 otherwise, and 10 for time-based ones,
            // which overrides both.
            if (currentExerciseVo.alternation) {
                minTime = 2;
            } else {
                minTime = 1;
            }
            if (currentExerciseVo.isTimeBased()) {
                minTime = 10;
            }
            initialTime = currentTime = currentAction.time;
            int maxTime;
            // Maximum is 120 when the unit is s and 100 otherwise; this check uses the unit text,
            // not isTimeBased.
            if (TextUtils.equals(currentExerciseVo.unit, "s")) {
                maxTime = 120;
            } else {
                maxTime = 100;
            }
            this.maxTime = maxTime;
            updateCountText();
            updateStepButtons();
        }

        updateButtonVisibility();

        if (currentExerciseVo != null && isAdded()) {
            if (currentExerciseVo.isTimeBased()) {
                repeatText.setText(getString(R.string.duration));
            } else {
                repeatText.setText(getString(R.string.repeat));
            }
        }

        if (isAdded()) {
            // Releases the previous controller so only one drives actionPlayView, then builds one
            // for the new action.
            if (player != null) {
                player.release();
            }
            player = new ActionPreviewController(context, currentAction.actionId, workoutVo, actionPlayView);
            player.showPreview(false);
        }

        if (isAdded()) {
            // Pages are rebuilt and the adapter is set again on each load, so the pager recreates
            // both pages.
            pageViews.clear();
            pageViews.add(previewView);
            pageViews.add(videoView);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setPageMargin(ug_2.k(context, 16));
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new PageChangeListener(this);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }


        if (isAdded()) {
            tabLayout.setupWithViewPager(viewPager);
            TabLayoutUtil.configureTabs(context, tabLayout, 0, getResources().getDimension(R.dimen.sp_18), null, false, false);
        }
        loadingInProgress = false;
    }

    /**
     * Clamps currentPosition into 0 to size minus 1 and dims the arrow at either end to half
     * opacity; with 5 actions, position 4 dims next.
     */
    private void updateNavigationAlpha() {
        if (currentPosition <= 0) {
            currentPosition = 0;
            prevButton.setAlpha(0.5f);
        } else {
            prevButton.setAlpha(1f);
        }
        if (currentPosition >= actionList.size() - 1) {
            currentPosition = actionList.size() - 1;
            nextButton.setAlpha(0.5f);
        } else {
            nextButton.setAlpha(1f);
        }
    }

    /**
     * 视图点击事件处理
     */
    @Override
    public void onClick(View view) {
        if (!isAdded() || dismissing) {
            return;
        }
        if (actionList == null || currentAction == null) {
            return;
        }
        // The arrows do nothing at the ends; otherwise the position moves by one and the whole
        // popup content is reloaded for the new action.
        if (view.getId() == R.id.btn_previous) {
            if (currentPosition == 0) {
                return;
            }
            currentPosition = currentPosition - 1;
            updateNavigationAlpha();
            dismissPopup();
            loadContent();
        } else if (view.getId() == R.id.btn_next) {
            if (currentPosition >= actionList.size() - 1) {
                return;
            }
            currentPosition = currentPosition + 1;
            updateNavigationAlpha();
            dismissPopup();
            loadContent();
        } else if (view.getId() == R.id.ly_video) {
            if (currentAction == null || workoutVo == null) {
                return;
            }
            AppRouter.INSTANCE.launchActionInfo(context, workoutVo, currentAction);
        } else if (view.getId() == R.id.btn_reset) {
            // Restores the loaded time and clears timeChanged, which brings back the close and
            // paging controls for fromType 0.
            currentTime = initialTime;
            timeChanged = false;
            updateCountText();
            updateStepButtons();
            updateButtonVisibility();
        } else if (view.getId() == R.id.btn_replace || view.getId() == R.id.btn_save) {
            // Save and replace both report the current position, action id and stepper value, then
            // close; currentTime is sent even when unchanged.
            if (actionListener != null) {
                actionListener.onActionSaved(currentPosition, currentAction.actionId, currentTime);
            }
            dismissWithAnimation();
        } else if (view.getId() == R.id.btn_back || view.getId() == R.id.btn_close
                || view.getId() == R.id.view_mask || view.getId() == R.id.iv_close) {
            // These controls close without notifying actionListener.
            dismissWithAnimation();
        } else if (view.getId() == R.id.iv_less) {
            adjustTime(false);
        } else if (view.getId() == R.id.iv_more) {
            adjustTime(true);
        }
    }

    /**
     * Does nothing when detached or before bindViews; otherwise releases the player, marks the
     * popup dismissing, fades the mask over 300 ms and moves the root from 0 to the
     * ug_2.m(context) offset.
     */
    public void dismissWithAnimation() {
        if (!isAdded() || rootLayout == null) {
            return;
        }

        if (player != null) {
            player.release();
        }
        dismissing = true;
        maskView.animate().alpha(0.0f).setDuration(300).start();
        if (slideAnimator != null) {
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
        }

        slideAnimator = ObjectAnimator.ofFloat(rootLayout, "translationY", 0, ug_2.m(context));
        slideAnimator.addListener(new AnimationEndListener() {
            @Override
            public void onEnd(Animator animation) {
                // On end, clears dismissing and logs the close event; a failure while logging is
                // caught and printed.
                try {
                    dismissing = false;
                    AnalyticsHelper.Companion.getInstance().logEvent("close_dialog_exercise_info");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        slideAnimator.start();
    }

    /**
     * 调整周期
     */
    private void adjustTime(boolean plus) {
        // Moves currentTime one step and clamps it: the step is 2 for alternating exercises, 1
        // otherwise, and 5 for time-based ones. Example: time-based at 118 with maximum 120, plus
        // gives 123, which is clamped to 120 and dims plus; alternating at 3 with minimum 2, minus
        // gives 1, which is clamped to 2.
        if (currentExerciseVo == null) {
            return;
        }
        // Both buttons are undimmed first, so only the bound just reached ends up dimmed.
        moreButton.setAlpha(1);
        lessButton.setAlpha(1);
        //一组的步数
        int unit = currentExerciseVo.alternation ? 2 : 1;
        if (currentExerciseVo.isTimeBased()) {
            unit = 5;
        }
        //运动时间
        if (plus) {
            currentTime += currentExerciseVo.alternation ? unit : unit;
            if (currentTime >= maxTime) {
                moreButton.setAlpha(0.5f);
                currentTime = maxTime;
            }
        } else {
            currentTime -= currentExerciseVo.alternation ? unit : unit;
            if (currentTime <= minTime) {
                lessButton.setAlpha(0.5f);
                currentTime = minTime;
            }
        }
        // Comparing with the loaded action's time lets stepping back clear timeChanged again, for
        // example 10 to 11 and back to 10.
        if (currentTime != initialAction.time) {
            timeChanged = true;
        } else {
            timeChanged = false;
        }
        updateButtonVisibility();
        updateCountText();
    }

    /**
     * Sets both dims from the current value, for use after load and reset, where adjustTime has
     * not run.
     */
    private void updateStepButtons() {
        lessButton.setAlpha(currentTime <= minTime ? 0.5f : 1f);
        moreButton.setAlpha(currentTime >= maxTime ? 0.5f : 1f);
    }

    private void updateCountText() {
        String text;
        if (currentExerciseVo == null) {
            text = "";
        } else {
            // Time-based values are formatted by DateTimeUtils.formatMinutesSeconds. Counts are shown as the plain number.
            if (currentExerciseVo.isTimeBased()) {
                text = DateTimeUtils.formatMinutesSeconds(currentTime);
            } else {
                text = RequestUtils.appendIntAndString(new StringBuilder(), currentTime, "");
            }
        }
        countText.setText(text);
    }

    private void updateButtonVisibility() {
        if (!isAdded()) {
            return;
        }

        // All these controls are hidden first and then only the set for fromType is shown, so the
        // result does not depend on the previous state.
        preNextHolder.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        replaceButton.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        tabHolder.setVisibility(View.GONE);
        preNextLayout.setVisibility(View.GONE);

        // fromType 2 shows tabs with back and replace; fromType 0 shows tabs plus either reset and
        // save after an edit, or paging and close; any other value shows only reset and save.
        if (fromType == 2) {
            tabHolder.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            replaceButton.setVisibility(View.VISIBLE);
        } else if (fromType == 0) {
            tabHolder.setVisibility(View.VISIBLE);
            if (timeChanged) {
                resetButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
            } else {
                preNextLayout.setVisibility(View.VISIBLE);
                preNextHolder.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }
            // Also clamps currentPosition and updates the arrow dimming for the paging bar.
            updateNavigationAlpha();
        } else {
            replaceButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Serves the views in pageViews directly, using each view as its own page key.
     */
    public class ExercisePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page 0 is titled animation and every other page video.
            if (position == 0) {
                return getString(R.string.animation);
            }
            return getString(R.string.video);
        }

        /**
         * Adds the shared view on creation and removes it on destroy; the views stay in pageViews
         * and are reused.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

    }


    /**
     * Implemented by the host to apply an edit: position is the list index and time is the stepper
     * value.
     */
    public interface OnActionSavedListener {
        void onActionSaved(int position, int actionId, int time);
    }
}
