/*
 * Shows the detail page for one workout action. onActivityCreated looks up the views, reads the
 * workout and the action from the fragment arguments, fills in the title and introduction, and
 * starts an ActionPlayer over the action's frames. A watch button switches between those frames
 * and a web video that startAnimation loads on demand into webViewContainer. showVideoMode and
 * showAnimationMode swap which views are visible and how the button looks. The click handler, the
 * player callback and the lifecycle methods all share watchVideoState and animator: onStop pauses
 * both players and onDestroy releases the web player.
 */
package app.info;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import zalledex.armworkoutformen.armexercises.R;

import app.exercise.ExerciseVo;
import app.request.RequestUtils;
import app.workout.WebVideoPlayer;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;
import com.cylalor.workouthelper.widget.ActionPlayer;

import java.util.Map;

public class ActionInfoFragment extends Fragment
        implements View.OnClickListener {

    // STATE_VIDEO shows the action frames, STATE_ANIMATION the web video
    private static final int STATE_VIDEO = 0;
    private static final int STATE_ANIMATION = 1;
    public ImageView actionImageView;
    public ImageButton backButton;
    public TextView actionNameText;
    public TextView alternationText;
    public TextView introduceText;
    public ViewGroup nativeAdLayout;
    public View watchVideoButton;
    public ImageView watchVideoIcon;
    public TextView watchVideoText;
    public ViewGroup webViewContainer;
    public ConstraintLayout mainContainer;
    public ActionListVo actionVo;
    public ActionFrames actionFrames;
    public ActionPlayer actionPlayer;
    public String title;
    public String introduction;
    public String infoUrl;
    public WebVideoPlayer animator;

    /**
     * This only applies when there are no arguments, because onActivityCreated switches to
     * STATE_ANIMATION whenever an arguments bundle exists.
     */
    public int watchVideoState = STATE_VIDEO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // The root is inflated without being attached. Views are looked up later, in
        // onActivityCreated, because findView goes through getView(), which returns this root only
        // after onCreateView has returned.
        return inflater.inflate(R.layout.fragment_action_info, container, false);
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Any lookup can return null if the layout lacks that id, so every later use of these
        // fields is null-checked.
        actionImageView = (ImageView) findView(R.id.info_iv_action);
        backButton = (ImageButton) findView(R.id.info_btn_back);
        actionNameText = (TextView) findView(R.id.info_tv_action_name);
        alternationText = (TextView) findView(R.id.info_tv_alternation);
        introduceText = (TextView) findView(R.id.info_tv_introduce);
        nativeAdLayout = (ViewGroup) findView(R.id.info_native_ad_layout);
        watchVideoButton = findView(R.id.info_btn_watch_video);
        watchVideoIcon = (ImageView) findView(R.id.info_iv_watch_video);
        watchVideoText = (TextView) findView(R.id.info_tv_watch_video);
        webViewContainer = (ViewGroup) findView(R.id.info_webview_container);
        mainContainer = (ConstraintLayout) findView(R.id.info_main_container);
        Bundle bundle0 = getArguments();
        if (bundle0 != null) {
            // Any arguments bundle makes the web video the starting mode, even if the data keys
            // are missing. An empty infoUrl overrides this later.
            watchVideoState = STATE_ANIMATION;
            WorkoutVo workoutVo = (WorkoutVo) bundle0.getSerializable("workout_data");
            actionVo = (ActionListVo) bundle0.getSerializable("action_data");
            // Both objects must be present, or actionFrames, title, introduction and infoUrl all
            // stay null.
            if (!(workoutVo == null || actionVo == null)) {
                Map<Integer, ActionFrames> actionFramesMap = workoutVo.getActionFramesMap();
                if (actionFramesMap != null) {
                    actionFrames = actionFramesMap.get(actionVo.actionId);
                }
                Map<Integer, ExerciseVo> actionVoMap = workoutVo.getExerciseVoMap();
                // The title is built as name, " x ", time: "Push up" with time 10 gives "Push up x
                // 10". When unit is "s", it is rebuilt from "Push up " and 10 passed with "s" to
                // RequestUtils.appendIntAndString.
                if (actionVoMap != null && actionVoMap.get(actionVo.actionId) != null) {
                    ExerciseVo exerciseVo = actionVoMap.get(actionVo.actionId);
                    StringBuilder sb = new StringBuilder();
                    sb.append(exerciseVo.name);
                    sb.append(" x ");
                    sb.append(actionVo.time);
                    title = sb.toString();
                    if (TextUtils.equals("s", actionVo.unit)) {
                        title = RequestUtils.appendIntAndString(new StringBuilder().append(exerciseVo.name)
                                .append(" "), actionVo.time, "s");
                    }
                    introduction = exerciseVo.introduce;
                    infoUrl = exerciseVo.videoUrl;
                }
            }
        }
        // From API 23 on, the top padding is set to the status bar height.
        if (Build.VERSION.SDK_INT >= 23 && mainContainer != null) {
            mainContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
        // The player exists only when both the image view and the frames exist; otherwise
        // actionPlayer stays null and onResume and onStop skip it. The i() then n(false) pair here
        // is the same one onResume repeats.
        if (actionImageView == null || actionFrames == null) {
        } else {
            actionPlayer = new ActionPlayer(getActivity(), actionImageView, actionFrames);
            actionPlayer.i();
            actionPlayer.n(false);
        }
        if (backButton != null)
            backButton.setOnClickListener(this);
        // The instanceof test also serves as the null check.
        if (actionNameText instanceof TextView) {
            actionNameText.setText(title);
        }
        if (alternationText != null) {
            alternationText.setVisibility(View.GONE);
        }
        if (introduceText instanceof TextView) {
            introduceText.setText(introduction);
        }
        if (actionImageView != null) actionImageView.setOnClickListener(this);
        // With a null or empty infoUrl, the button turns INVISIBLE (it keeps its layout space),
        // the frames show, and the method returns before any web player is created.
        if (watchVideoButton != null) {
            if (TextUtils.isEmpty(infoUrl)) {
                watchVideoButton.setVisibility(View.INVISIBLE);
                showVideoMode();
                return;
            } else {
                watchVideoButton.setVisibility(View.VISIBLE);
                watchVideoButton.setOnClickListener(this);
            }
        }
        // With arguments and a URL the state is STATE_ANIMATION, so the web video is shown and
        // loaded at once. Without arguments the frames show.
        if (watchVideoState == STATE_VIDEO) {
            showVideoMode();
        } else {
            showAnimationMode();
            startAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player resumes only if it exists and its stopped flag is false.
        if (actionPlayer != null && !actionPlayer.stopped) {
            actionPlayer.i();
            actionPlayer.n(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(ActionInfoFragment.class.getSimpleName(), "onStop: " + actionPlayer);
        if (!(actionPlayer == null)) {
            // The web player is only paused here, not released, so returning to the page can reuse
            // it.
            actionPlayer.n(true);
        }
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after release means a later startAnimation builds a new player
        // instead of using a released one.
        if (animator != null) {
            animator.release();
            animator = null;
        }
    }


    /**
     * Returns null before onCreateView has produced a view and after that view is destroyed.
     */
    public final View findView(int viewId) {
        View d0 = getView();
        if (d0 != null) {
            return d0.findViewById(viewId);
        }
        return null;
    }

    /**
     * Works only while the fragment is attached. An existing animator is reused by just switching
     * the views; otherwise a WebVideoPlayer for actionVo.actionId and infoUrl loads into
     * webViewContainer, so actionVo must be non-null here.
     */
    public final void startAnimation() {
        if (isAdded() && getActivity() != null) {
            if (animator != null) {
                showAnimationMode();
                return;
            }
            animator = new WebVideoPlayer(getActivity(), actionVo.actionId, infoUrl, "info");
            animator.loadVideo(webViewContainer, 0, new WebVideoPlayer.VideoPlayerCallback() {
                @Override
                public void onReady() {
                    // The callback can arrive after isAdded() has turned false, so the views are
                    // touched only while it holds.
                    if (isAdded()) {
                        showAnimationMode();
                    }
                }

                @Override
                public void onFailed() {
                    // On failure the page falls back to the frames and the state resets, so the
                    // next button press tries again. The video is handed to openInYoutube, the
                    // player is released and cleared for a fresh attempt, and the ad layout that
                    // showVideoMode just made visible is hidden again.
                    showVideoMode();
                    watchVideoState = STATE_VIDEO;
                    if (animator != null) {
                        animator.openInYoutube();
                        animator.release();
                        animator = null;
                    }
                    if (isAdded() && nativeAdLayout != null) {
                        nativeAdLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id. Clicks from any other registered view, such as
        // actionImageView, fall through with no effect.
        int id = v.getId();
        if (id == R.id.info_btn_back) {
            // Exceptions from finishing the activity are caught and printed, so they do not
            // propagate.
            try {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.info_btn_watch_video) {
            // Moving from frames to the web video loads it, or reuses an existing player through
            // startAnimation's early branch. Moving back only pauses the player and keeps it for
            // the next switch.
            if (watchVideoState == STATE_VIDEO) {
                watchVideoState = STATE_ANIMATION;
                showAnimationMode();
                startAnimation();
                return;
            }
            watchVideoState = STATE_VIDEO;
            showVideoMode();
            if (!(animator == null)) {
                animator.pause();
            }
        }
    }

    /**
     * Does nothing unless isAdded() is true; hides the frames and the ad layout while the web video
     * shows.
     */
    public final void showAnimationMode() {
        if (isAdded()) {
            if (watchVideoText != null)
                watchVideoText.setText(getString(R.string.wp_animation));
            ImageView imageView = watchVideoIcon;
            if (imageView != null)
                imageView.setImageResource(R.drawable.wp_ic_animation);
            if (watchVideoButton != null)
                watchVideoButton.setBackgroundResource(R.drawable.wp_ic_watch_animation);
            if (actionImageView != null)
                actionImageView.setVisibility(View.GONE);
            if (webViewContainer != null) {
                webViewContainer.setVisibility(View.VISIBLE);
            }
            if (nativeAdLayout != null)
                nativeAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inverse of showAnimationMode: frames and ad layout visible, web container gone; no-op unless
     * isAdded() is true.
     */
    public final void showVideoMode() {
        if (!isAdded()) {
            return;
        }
        if (watchVideoText != null) {
            watchVideoText.setText(getString(R.string.wp_video));
        }

        ImageView imageView = watchVideoIcon;
        if (imageView != null) imageView.setImageResource(R.drawable.wp_ic_watch_video);
        if (watchVideoButton != null) {
            watchVideoButton.setBackgroundResource(R.drawable.wp_bg_watch_video_btn);
        }

        if (webViewContainer != null) webViewContainer.setVisibility(View.GONE);
        if (actionImageView != null) actionImageView.setVisibility(View.VISIBLE);
        if (nativeAdLayout != null) {
            nativeAdLayout.setVisibility(View.VISIBLE);
        }
    }

}
