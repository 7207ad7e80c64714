/*
 * Base for exercise-info fragments that can show or hide an embedded exercise video. `watchStatus`
 * is the shared toggle (0 hidden, 1 shown); it is seeded from the `info_watch_status` argument,
 * flipped by the watch button, and re-applied in `onResume` by rebuilding the player. `loadVideo`
 * creates a `WebVideoPlayer` for the subclass's exercise and video id, and `VideoListener` reports
 * back whether it loaded. The player is paused on stop and released on destroy or on a load
 * failure.
 */
package zalledex.armworkoutformen.armexercises.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import zalledex.armworkoutformen.armexercises.R;

import app.model.TagOption;
import app.tts.AppUtils;
import app.workout.WebVideoPlayer;

import com.zaldadex.workout.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseVideoFragment extends BaseFragment implements View.OnClickListener {
    public WebVideoPlayer youtubeVideoUtil;
    public int watchStatus = 0;
    public ViewGroup videoContainer;

    /**
     * On failure it resets `watchStatus`, tries to hand the video to YouTube, then releases the
     * player so the next load starts fresh.
     */
    class VideoListener implements WebVideoPlayer.VideoPlayerCallback {
        VideoListener() {
        }

        @Override
        public void onReady() {
            // The callback can arrive after the fragment is detached, so the show hook is skipped
            // then.
            if (BaseVideoFragment.this.isAdded()) {
                BaseVideoFragment.this.onVideoShown();
            }
        }

        @Override
        public void onFailed() {
            BaseVideoFragment.this.onVideoHidden();
            BaseVideoFragment.this.watchStatus = 0;
            if (BaseVideoFragment.this.youtubeVideoUtil != null) {
                try {
                    BaseVideoFragment.this.youtubeVideoUtil.openInYoutube();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BaseVideoFragment.this.youtubeVideoUtil.release();
                BaseVideoFragment.this.youtubeVideoUtil = null;
            }
        }
    }

    public abstract int getExerciseId();

    public abstract String getYoutubeVideoId();

    /**
     * The container is looked up through `findView`, so it is null if the fragment has no view
     * yet.
     */
    public void initViews() {
        this.videoContainer = (ViewGroup) findView(R.id.info_webview_container);
        ImageView videoBtn = (ImageView) findView(R.id.exercise_video);
    }

    /**
     * These bodies do nothing; subclasses override them to change visibility.
     */
    public void onVideoShown() {
        if (isAdded()) {
        }
    }

    public void onVideoHidden() {
        if (isAdded()) {
        }
    }

    @Override
    public void initData() {
        initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments or a missing key both leave the video hidden.
            this.watchStatus = bundle.getInt("info_watch_status", 0);
        } else {
            this.watchStatus = 0;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.info_btn_back) {
            onBackPressed();
        } else if (viewId == R.id.info_btn_watch_video) {
            // The first press shows and loads; the next press hides and pauses, keeping the player
            // for a later resume.
            if (this.watchStatus == 0) {
                this.watchStatus = 1;
                onVideoShown();
                loadVideo();
                return;
            }
            this.watchStatus = 0;
            onVideoHidden();
            if (this.youtubeVideoUtil != null) {
                this.youtubeVideoUtil.pause();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is signalled by posting a `TagOption` on the default EventBus rather than by
        // popping here.
        EventBus.getDefault().post(new TagOption());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.watchStatus == 0) {
            onVideoHidden();
            return;
        }
        // When the video should be visible, any existing player is dropped and a new one is
        // loaded, so the video is always rebuilt on resume.
        if (this.youtubeVideoUtil != null) {
            releaseVideo();
        }
        onVideoShown();
        loadVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.youtubeVideoUtil != null) {
            this.youtubeVideoUtil.pause();
        }
    }

    public void releaseVideo() {
        if (this.youtubeVideoUtil != null) {
            this.youtubeVideoUtil.release();
            this.youtubeVideoUtil = null;
        }
    }

    public void loadVideo() {
        if (isAdded() && getActivity() != null) {
            // A player that already exists is only shown again, never reloaded.
            if (this.youtubeVideoUtil != null) {
                onVideoShown();
                return;
            }
            this.youtubeVideoUtil = new WebVideoPlayer(getActivity(), getExerciseId(), getYoutubeVideoId(), "list");
            Context context = getContext();
            // Width is the screen width in pixels converted by `AppUtils.pxToDp`, minus 32.
            this.youtubeVideoUtil.loadVideo(this.videoContainer, AppUtils.pxToDp(context, context.getResources().getDisplayMetrics().widthPixels) - 32, new VideoListener());
        }
    }

    public final View findView(int i) {
        return getView() != null ? getView().findViewById(i) : null;
    }
}
