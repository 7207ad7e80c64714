/*
 * Ties a two-state video flag on the workout info screen to the selected pager page. Page 0 sets
 * watchStatus to 0 and pauses any video player; any other page sets it to 1 and starts the player.
 * The scroll callbacks are empty.
 */
package app.dialog;

import androidx.viewpager.widget.ViewPager;

import app.challenge.InfoFragment;
import app.workout.WebVideoPlayer;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final WorkoutInfoFragment host;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public TabPageChangeListener(WorkoutInfoFragment infoFragment) {
        this.host = infoFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPix) {
    }

    @Override
    public void onPageSelected(int position) {
        InfoFragment infoFragment;

        // The host is assigned to an InfoFragment variable, so WorkoutInfoFragment must extend
        // InfoFragment.
        if (position == 0) {
            infoFragment = host;
            infoFragment.watchStatus = 0;
            WebVideoPlayer webVideoPlayer = infoFragment.videoPlayer;
            if (webVideoPlayer != null) {
                webVideoPlayer.pause();
            }
        } else {
            infoFragment = host;
            infoFragment.watchStatus = 1;
            infoFragment.startVideoPlayer();
        }
    }

}
