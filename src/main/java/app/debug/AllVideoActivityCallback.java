package app.debug;

import app.workout.WebVideoPlayer;

import zalledex.armworkoutformen.armexercises.ui.activity.setting.AllVideoActivity;

/**
 * Acts only on failure: the activity's player, if it has one, opens the video in YouTube and is then released.
 */
public final class AllVideoActivityCallback implements WebVideoPlayer.VideoPlayerCallback {
    public final AllVideoActivity activity;

    public AllVideoActivityCallback(AllVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onFailed() {
        WebVideoPlayer player = activity.webViewHelper;
        if (player != null) {
            player.openInYoutube();
        }
        if (player != null) {
            player.release();
        }
    }
}
