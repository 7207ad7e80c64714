/*
 * Deferred step posted by ReadyFragment.bindViews. Once the screen is laid out, it resizes the
 * action image against the countdown and then starts a frame animation if frames exist for the
 * current action. It does nothing if the fragment is no longer added.
 */
package app.challenge;

import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.widget.ActionPlayer;

public class ReadyPlayTask implements Runnable {

    public final ReadyFragment screen;

    public ReadyPlayTask(ReadyFragment screenIn) {
        screen = screenIn;
    }

    @Override
    public void run() {
        if (!screen.isAdded()) {
            return;
        }
        screen.adjustImageSize();

        ActionFrames frames = screen.workoutData.getActionFrames(
                screen.workoutData.getCurrentActionVo().actionId);


        if (frames != null) {
            screen.actionPlayer = new ActionPlayer(screen.
                    getActivity(), screen.actionImage, frames);
            screen.actionPlayer.i();
            screen.actionPlayer.n(false);
        }
    }
}
