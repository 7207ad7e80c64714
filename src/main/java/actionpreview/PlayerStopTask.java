/*
 * Runnable that replayIfVisible posts 500 ms after its call. When it runs, it calls play on the
 * controller's current live-action player, if there is one, and prints and swallows any exception
 * so that none escapes to the view's thread.
 */
package actionpreview;

import kotlin.jvm.internal.Intrinsics;

import com.zaldadex.liveaction.LiveactionPlayer;

public final class PlayerStopTask implements Runnable {
    public final ActionPreviewController owner;

    public PlayerStopTask(ActionPreviewController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ActionPreviewController controller = owner;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        try {
            LiveactionPlayer player = controller.liveActionPlayer;
            if (player != null) {
                player.play();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
