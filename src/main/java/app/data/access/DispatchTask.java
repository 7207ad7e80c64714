package app.data.access;

import actionpreview.ActionPreviewController;
import com.zaldadex.liveaction.LiveactionPlayer;

/**
 * Posted by ActionPreviewController.showPreview (type 1) once its live player is attached: the
 * player is given the controller's action and starts playing it.
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final int type;

    public DispatchTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        if (type == 1) {
            ActionPreviewController controller = (ActionPreviewController) target;
            LiveactionPlayer player = controller.liveActionPlayer;
            if (player != null) {
                player.actionId = controller.actionId;
                player.play();
            }
        }
    }
}
