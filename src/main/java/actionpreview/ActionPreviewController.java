/*
 * Shows the preview animation of one action in an ActionPlayView, using either a LiveactionPlayer
 * video or an ImagePlayer that steps through ActionFrames. showPreview picks the player from the
 * getSelectIntroCoach2 preference, ActionPreviewHelper.specialIds and its argument, while release,
 * pause and resume branch on the preference alone and act on the player field that matches it. The
 * paused flag links showPreview, pause and resume, and replayIfVisible restarts playback through
 * tasks posted to the view.
 */
package actionpreview;

import android.content.Context;

import zalledex.armworkoutformen.armexercises.R;

import app.data.access.DispatchTask;
import app.listener.RecyclerRefreshRunnable;
import kotlin.jvm.internal.Intrinsics;
import app.settings.AppPreferences;
import kotlin.text.StringsKt;

import com.zaldadex.liveaction.LiveactionPlayer;
import androidx.appcompat.widget.videoplayer.TextureVideoView;
import com.cytevex.widget.ActionPlayView;
import com.cytevex.widget.ImagePlayer;
import com.cylalor.workouthelper.vo.ActionFrame;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.WorkoutVo;

import java.io.File;
import java.util.Iterator;

public final class ActionPreviewController {
    public final Context context;
    public final int actionId;
    public final WorkoutVo workoutVo;
    public final ActionPlayView actionView;
    public LiveactionPlayer liveActionPlayer;
    public ImagePlayer imagePlayer;
    /**
     * Set true when showPreview installs a live player and false by pause; resume restarts the
     * video only while it is false.
     */
    public boolean paused;

    public ActionPreviewController(Context context, int actionId, WorkoutVo workoutVo, ActionPlayView actionView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workoutVo, "workoutVo");
        this.context = context;
        this.actionId = actionId;
        this.workoutVo = workoutVo;
        this.actionView = actionView;
    }

    /**
     * The live player is used when the preference is on and the id is not special, or whenever
     * preview is not Boolean.FALSE, null included. Only FALSE with neither condition reaches the
     * frame branch. Example: with the preference off and preview null, the block at the end of the
     * method runs.
     */
    public final void showPreview(Boolean preview) {
        if (actionView == null) return;
        if (AppPreferences.instance.getSelectIntroCoach2()) {
            ActionPreviewHelper helper = ActionPreviewHelper.INSTANCE;
            if (!ActionPreviewHelper.specialIds.contains(Integer.valueOf(actionId))) {
                paused = true;
                // The previous live player is stopped before the field is overwritten and the old
                // player is lost.
                LiveactionPlayer player = liveActionPlayer;
                if (player != null) {
                    player.stop();
                }
                LiveactionPlayer newPlayer = new LiveactionPlayer(context);
                liveActionPlayer = newPlayer;
                newPlayer.attachView(actionView);
                LiveactionPlayer mPlayer = liveActionPlayer;
                if (mPlayer != null) {
                    mPlayer.playGender = Boolean.TRUE;
                }
                // post queues the task on the view's thread to run after this method returns, so
                // the new player is already attached.
                actionView.post(new DispatchTask(this, 1));
                return;
            }
        }
        if (Intrinsics.areEqual(preview, Boolean.FALSE)) {
            ActionFrames frames = workoutVo.getActionFramesMap().get(actionId);
            // With no frames for this id nothing changes and no ImagePlayer is created.
            if (frames == null) return;
            if (imagePlayer == null) {
                imagePlayer = new ImagePlayer(context);
            }
            actionView.setBackgroundResource(R.color.gray_37);
            ImagePlayer imagePlayer2 = imagePlayer;
            if (imagePlayer2 != null) {
                // Playback stays paused while frames are rewritten and set, and resumes once they
                // are in place.
                imagePlayer2.setPaused(true);
            }
            ImagePlayer imagePlayer3 = imagePlayer;
            if (imagePlayer3 != null) {
                imagePlayer3.attachView(actionView);
            }
            String sb;
            boolean isExcluded = ActionDownloadManager.isExcluded(String.valueOf(actionId));
            if (!isExcluded) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.context.getFilesDir().toString());
                sb2.append("/img_plan/plan_pic");
                sb2.append(File.separator);
                sb2.append("a_p_m");
                sb = sb2.toString();
                frames.setManPath(sb);
                Iterable mActionFrames = frames.mActionFrames;
                Intrinsics.checkNotNullExpressionValue(mActionFrames, "downloadedActionFrames.mActionFrames");
                Iterator mIterator = mActionFrames.iterator();
                while (mIterator.hasNext()) {
                    ActionFrame actionFrame = (ActionFrame) mIterator.next();
                    String url = actionFrame.getUrl();
                    Intrinsics.checkNotNullExpressionValue(url, "it.url");
                    actionFrame.setUrl(StringsKt.replace(url, "file:///android_asset/workout/men", sb, false));
                }
                ImagePlayer imagePlayer5 = imagePlayer;
                if (imagePlayer5 != null) {
                    imagePlayer5.setFrames(frames);
                }
            } else {
                ImagePlayer imagePlayer5 = imagePlayer;
                if (imagePlayer5 != null) {
                    imagePlayer5.setFrames(frames);
                }
            }
            ImagePlayer imagePlayer6 = imagePlayer;
            if (imagePlayer6 != null) {
                imagePlayer6.setPaused(false);
            }
            return;
        }
        paused = true;
        LiveactionPlayer liveActionPlayer2 = liveActionPlayer;
        if (liveActionPlayer2 != null) {
            liveActionPlayer2.stop();
        }
        LiveactionPlayer player5 = new LiveactionPlayer(context);
        this.liveActionPlayer = player5;
        player5.attachView(actionView);
        LiveactionPlayer mPlayer2 = liveActionPlayer;
        if (mPlayer2 != null) {
            mPlayer2.playGender = Boolean.TRUE;
        }
        actionView.post(new DispatchTask(this, 1));
    }

    /**
     * Only the player that matches the current preference is stopped and cleared; a later
     * showPreview then creates a new one.
     */
    public final void release() {
        if (!AppPreferences.instance.getSelectIntroCoach2()) {
            ImagePlayer imagePlayer2 = imagePlayer;
            if (imagePlayer2 != null) {
                imagePlayer2.stop();
            }
            imagePlayer = null;
        } else {
            LiveactionPlayer liveActionPlayer2 = liveActionPlayer;
            if (liveActionPlayer2 != null) {
                liveActionPlayer2.stop();
            }
            liveActionPlayer = null;
        }
    }

    /**
     * In video mode the view is paused only if it is playing, so a repeated call does nothing.
     */
    public final void pause() {
        paused = false;
        if (!AppPreferences.instance.getSelectIntroCoach2()) {
            ImagePlayer imagePlayer2 = imagePlayer;
            if (imagePlayer2 != null) {
                imagePlayer2.setPaused(true);
            }
        } else {
            LiveactionPlayer player = liveActionPlayer;
            if (player != null) {
                TextureVideoView videoView = player.videoView;
                if (videoView != null) {
                    boolean isPlaying = videoView.isPlaying();
                    if (isPlaying) {
                        TextureVideoView videoView2 = player.videoView;
                        if (videoView2 != null) {
                            videoView2.pause();
                        }
                    }
                }
            }
        }
    }

    /**
     * In video mode nothing happens while paused is true, which showPreview sets when it installs
     * a live player; otherwise playback starts only if it is not already playing.
     */
    public final void resume() {
        if (!AppPreferences.instance.getSelectIntroCoach2()) {
            ImagePlayer imagePlayer2 = imagePlayer;
            if (imagePlayer2 != null) {
                imagePlayer2.setPaused(false);
            }
        } else if (!paused) {
            paused = false;
            LiveactionPlayer player = liveActionPlayer;
            if (player != null) {
                TextureVideoView videoView = player.videoView;
                if (videoView != null) {
                    boolean isPlaying = videoView.isPlaying();
                    if (!isPlaying) {
                        TextureVideoView videoView2 = player.videoView;
                        if (videoView2 != null) {
                            videoView2.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Visibility 0 is View.VISIBLE, so a hidden or missing view is left alone. Frame mode posts a
     * RecyclerRefreshRunnable at once; video mode posts a PlayerStopTask, which calls play on the
     * live player, 500 ms later.
     */
    public final void replayIfVisible() {
        ActionPlayView actionPlayView = actionView;
        boolean bl2 = actionPlayView != null && actionPlayView.getVisibility() == 0;
        if (bl2) {
            boolean isApplicable = AppPreferences.instance.getSelectIntroCoach2();
            if (!isApplicable) {
                actionView.post(new RecyclerRefreshRunnable(this, 1));
            } else {
                actionView.postDelayed(new PlayerStopTask(this), 500L);
            }
        }
    }
}
