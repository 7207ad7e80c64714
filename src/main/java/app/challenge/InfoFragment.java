/*
 * Shows the current workout action: its name with a repetition count or seconds, an optional
 * per-side line, an introduction and a frame animation. It also lets the user switch between that
 * animation and an embedded web video. loadData reads everything from workoutData and the fragment
 * arguments before bindViews fills the views. watchStatus 0 means the animation is shown and any
 * other value means the video is shown. showVideoButton and showAnimationMode set the same group
 * of views in opposite ways. startVideoPlayer creates the WebVideoPlayer on first use; the player
 * is paused in onStop and released in onDestroy.
 */
package app.challenge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;
import app.audio.MediaAudioHelper;
import app.model.TagOption;
import app.workout.WebVideoPlayer;

import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.widget.ActionPlayer;

import app.exercise.ExerciseVo;

public class InfoFragment extends BaseWorkoutFragment implements View.OnClickListener {

    public ImageView actionImage;
    public View backButton;
    public TextView actionName;
    public TextView alternationText;
    public TextView introText;
    public ViewGroup nativeAdLayout;
    public View watchVideoButton;
    public ImageView watchVideoIcon;
    public TextView watchVideoText;
    public ViewGroup webviewContainer;
    public WebVideoPlayer videoPlayer;

    public String actionTitle;
    public String introduction;
    /**
     * loadData sets this to true once it has read the workout data, so after a normal bindViews
     * the progress bar and its background are shown.
     */
    public boolean hasData;
    public boolean isSided;
    public String alternationLabel;
    public ActionListVo actionVo;
    public String videoUrl;
    public ActionFrames actionFrames;
    /**
     * Read from the arguments in loadData and flipped between 0 and 1 by the watch-video button in
     * onClick.
     */
    public int watchStatus = 0;
    public ConstraintLayout mainContainer;

    @Override
    public void onStop() {
        super.onStop();
        // Pausing here stops the web video from playing on after the screen leaves view; the
        // player itself is kept until onDestroy releases it.
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.wp_fragment_info;
    }

    @Override
    public void initViews() {
        actionImage = (ImageView) findViewSafe(R.id.info_iv_action);
        containerGroup = (LinearLayout) findViewSafe(R.id.info_progress_bg_layout);
        progressBar = (ProgressBar) findViewSafe(R.id.info_progress_bar);
        backButton = findViewSafe(R.id.info_btn_back);
        actionName = (TextView) findViewSafe(R.id.info_tv_action_name);
        alternationText = (TextView) findViewSafe(R.id.info_tv_alternation);
        introText = (TextView) findViewSafe(R.id.info_tv_introduce);
        nativeAdLayout = (ViewGroup) findViewSafe(R.id.info_native_ad_layout);
        watchVideoButton = findViewSafe(R.id.info_btn_watch_video);
        watchVideoIcon = (ImageView) findViewSafe(R.id.info_iv_watch_video);
        watchVideoText = (TextView) findViewSafe(R.id.info_tv_watch_video);
        webviewContainer = (ViewGroup) findViewSafe(R.id.info_webview_container);
        mainContainer = (ConstraintLayout) findViewSafe(R.id.info_main_container);
    }

    @Override
    public void onBackPressed() {
        // Back does not close anything here: it posts a TagOption on the default EventBus, and any
        // reaction is left to its subscribers.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TagOption());
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // loadData must run first, because every field read below (title, frames, videoUrl,
        // watchStatus) is filled by it.
        loadData();
        applyStatusBarPadding(mainContainer);
        // When no frames are found for the action, no ActionPlayer is built and the image view
        // stays as it is.
        if (actionImage != null && actionFrames != null) {
            actionPlayer = new ActionPlayer(getActivity(),
                    actionImage, actionFrames);
            actionPlayer.i();
            actionPlayer.n(false);
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        if (actionName != null) {
            actionName.setText(actionTitle);
        }

        if (alternationText != null) {
            // The per-side line appears only when loadData built a label, which happens only for
            // alternating repetition actions.
            if (!TextUtils.isEmpty(alternationLabel)) {
                alternationText.setVisibility(View.VISIBLE);
                alternationText.setText(alternationLabel);
            } else {
                alternationText.setVisibility(View.GONE);
            }
        }
        if (introText != null) {
            introText.setText(introduction);
        }

        if (actionImage != null) {
            actionImage.setOnClickListener(this);
        }

        if (hasData) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (containerGroup != null) {
                containerGroup.setVisibility(View.VISIBLE);
            }
            setupProgressBar(progressBar, containerGroup);
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (containerGroup != null) {
                containerGroup.setVisibility(View.GONE);
            }
        }
        if (watchVideoButton != null) {
            // Without a video URL the button is made INVISIBLE rather than GONE, so it keeps its
            // layout space. The screen is forced into animation mode, and the early return means a
            // stored watchStatus of 1 cannot start a player that has no URL.
            if (!TextUtils.isEmpty(videoUrl)) {
                watchVideoButton.setVisibility(View.VISIBLE);
                watchVideoButton.setOnClickListener(this);
            } else {
                watchVideoButton.setVisibility(View.INVISIBLE);
                showVideoButton();
                return;
            }
        }
        // With a URL present, the restored watchStatus decides the mode: 0 shows the animation,
        // and any other value reopens the video at once.
        if (watchStatus == 0) {
            showVideoButton();
        } else {
            showAnimationMode();
            startVideoPlayer();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.info_btn_back) {
            onBackPressed();
        } else if (id == R.id.info_btn_watch_video) {
            // From animation mode (0) a press switches to video and starts or reshows the player.
            // From video mode it returns to the animation and only pauses the player, which is
            // kept for reuse.
            if (watchStatus == 0) {
                watchStatus = 1;
                showAnimationMode();
                startVideoPlayer();
            } else {
                watchStatus = 0;
                showVideoButton();
                if (videoPlayer != null) {
                    videoPlayer.pause();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            // Clearing the reference after release means a later startVideoPlayer builds a fresh
            // player instead of reusing a released one.
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public String getTitleText() {
        return "Info";
    }

    public void showVideoButton() {
        // Skipped when the fragment is not attached, because getString needs an attached context.
        if (!isAdded()) {
            return;
        }
        if (watchVideoText != null) {
            watchVideoText.setText(getString(R.string.wp_video));
        }
        if (watchVideoIcon != null) {
            watchVideoIcon.setImageResource(R.drawable.wp_ic_watch_video);
        }
        if (watchVideoButton != null) {
            watchVideoButton.setBackgroundResource(R.drawable.wp_bg_watch_video_btn);
        }
        if (webviewContainer != null) {
            webviewContainer.setVisibility(View.GONE);
        }
        if (actionImage != null) {
            actionImage.setVisibility(View.VISIBLE);
        }
        if (nativeAdLayout != null) {
            nativeAdLayout.setVisibility(View.VISIBLE);
        }
    }

    public void loadData() {
        if (getArguments() != null) {
            // Lets the caller open this screen directly in video mode; when the argument is absent
            // the screen starts in animation mode.
            watchStatus = getArguments().getInt("info_watch_status", 0);
        } else {
            watchStatus = 0;
        }
        ExerciseVo currentItem = workoutData.getActionInfo();
        actionVo = workoutData.getCurrentActionVo();
        isSided = workoutData.isTimeAction();
        // The label is built only for alternating actions counted in repetitions. For example,
        // time 20 gives the wp_each_side text followed by "x 10"; integer division rounds odd
        // counts down, so 15 gives 7.
        if (currentItem.alternation && !isSided) {
            alternationLabel = getString(R.string.wp_each_side) + " x " + actionVo.time / 2;
        } else {
            alternationLabel = null;
        }
        // A repetition action reads as "name x 12". A timed action overwrites this with seconds,
        // so time 30 gives "name 30s".
        actionTitle = currentItem.name + " x " + actionVo.time;
        if (isSided) {
            actionTitle = currentItem.name + " " + actionVo.time + "s";
        }
        introduction = currentItem.introduce;
        videoUrl = workoutData.getVideoUrl(getActivity());
        // Frames are looked up by the current action's id through workoutData, not taken from
        // currentItem.
        actionFrames = workoutData.getActionFrames(
                workoutData.getCurrentActionVo().actionId
        );
        hasData = true;
    }

    public void startVideoPlayer() {
        if (!isAdded()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // An existing player is reused and only the layout is switched to video, so the video is
        // not loaded again.
        if (videoPlayer != null) {
            showAnimationMode();
        } else {
            // Stage of the workout the video is opened from
            String from;
            // MediaAudioHelper.counter is set to 0 by ReadyFragment. Here it is mapped to a tag
            // that is passed to the player, and any unknown value gives an empty tag.
            switch (MediaAudioHelper.counter) {
                case 0:
                    from = "ready";
                    break;
                case 1:
                    from = "exe";
                    break;
                case 2:
                    from = "rest";
                    break;
                default:
                    from = "";
                    break;
            }
            // The player renders into webviewContainer, and the callback below reports whether
            // loading worked.
            videoPlayer = new WebVideoPlayer(getActivity(), actionVo.actionId, videoUrl, from);
            videoPlayer.loadVideo(
                    webviewContainer, 0,
                    new WebVideoPlayer.VideoPlayerCallback() {
                        @Override
                        public void onReady() {
                            // The layout is only changed if isAdded() still holds when the callback
                            // arrives.
                            if (!isAdded()) {
                                return;
                            }
                            showAnimationMode();
                        }

                        @Override
                        public void onFailed() {
                            // On failure the screen returns to animation mode and watchStatus goes
                            // back to 0, so the next press of the button builds a new player.
                            showVideoButton();
                            watchStatus = 0;
                            if (videoPlayer != null) {
                                // The player is asked to open the video through openInYoutube
                                // before it is released and the reference is dropped.
                                videoPlayer.openInYoutube();
                                videoPlayer.release();
                                videoPlayer = null;
                            }
                            // This overrides the visibility showVideoButton set just above, so the
                            // ad stays hidden after a failed load.
                            if (isAdded()) {
                                if (nativeAdLayout != null) {
                                    nativeAdLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
            );
        }
    }

    public void showAnimationMode() {
        if (!isAdded()) {
            return;
        }
        if (watchVideoText != null) {
            watchVideoText.setText(getString(R.string.wp_animation));
        }
        if (watchVideoIcon != null) {
            watchVideoIcon.setImageResource(R.drawable.wp_ic_animation);
        }
        if (watchVideoButton != null) {
            watchVideoButton.setBackgroundResource(R.drawable.wp_ic_watch_animation);
        }
        if (actionImage != null) {
            actionImage.setVisibility(View.GONE);
        }
        if (webviewContainer != null) {
            webviewContainer.setVisibility(View.VISIBLE);
        }
        // The ad is hidden while the video shows; showVideoButton makes it visible again.
        if (nativeAdLayout != null) {
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Animation getFragmentAnimation(boolean b, int i) {
        return null;
    }
}
