package com.zaldadex.liveaction;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.videoplayer.TextureVideoView;

import app.listener.DownloadListener;
import app.selviren.VideoDownloadHelper;
import app.util.CacheDirs;
import kotlin.jvm.internal.Intrinsics;

import com.cytevex.widget.ActionPlayView;
import com.cytevex.widget.BaseActionPlayer;

import java.io.File;
import java.util.Collections;

/**
 * Plays the live video of one action (the coach clip) in an ActionPlayView. The video is read from
 * the video cache; a video that is not stored yet is downloaded first and played when it arrives.
 * playGender false picks the woman's video, anything else the man's.
 */
public final class LiveactionPlayer extends BaseActionPlayer {
    public TextureVideoView videoView;
    public ActionPlayView actionPlayView;
    public int actionId = -1;

    public LiveactionPlayer(Context context) {
        super(context);
    }

    @Override
    public void attachView(ActionPlayView actionPlayView) {
        Intrinsics.checkNotNullParameter(actionPlayView, "actionPlayView");
        this.actionPlayView = actionPlayView;
        videoView = new TextureVideoView(context);
        actionPlayView.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Plays the action's video from the start, unless it is already playing.
     */
    public void play() {
        if (videoView == null || actionId < 0) {
            return;
        }
        boolean isMan = !Boolean.FALSE.equals(playGender);
        File file = CacheDirs.getVideoFile(context, String.valueOf(actionId), isMan);
        if (!file.exists() || file.length() == 0L) {
            download(isMan);
            return;
        }
        if (videoView.actionId != actionId || !videoView.isPlaying()) {
            videoView.actionId = actionId;
            videoView.setVideoPath(file.getPath());
            videoView.start();
        }
    }

    private void download(boolean isMan) {
        final int id = actionId;
        VideoDownloadHelper.enqueueVideoDownloads(id, Collections.singletonList(String.valueOf(id)), isMan, new DownloadListener() {
            @Override
            public void onCompleted(long batchId) {
                ActionPlayView view = actionPlayView;
                if (view != null) {
                    view.post(() -> {
                        if (videoView != null && actionId == id) {
                            play();
                        }
                    });
                }
            }

            @Override
            public void onProgress(long batchId, String url, String fileName, int finished, int total) {
            }

            @Override
            public void onFailed(long batchId, String message) {
            }
        }, false, 0x10);
    }

    /**
     * Stops the video and takes it out of the view; the player plays nothing afterwards.
     */
    @Override
    public void stop() {
        TextureVideoView view = videoView;
        videoView = null;
        if (view != null) {
            view.stopPlayback();
            if (actionPlayView != null) {
                actionPlayView.removeView(view);
            }
        }
        actionPlayView = null;
    }
}
