package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.widget.ActionPlayer;

/**
 * The exercise animation in an image view of the given frame size: load starts the frames, a new
 * set of frames replaces the old one, release stops the player for good.
 */
public class ImagePlayer extends ActionPlayer {

    public ImagePlayer(Context context, ImageView imageView, ActionFrames frames, int width, int height) {
        super(context, imageView, frames);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }
    }

    public void load() {
        start();
    }

    public void setWorkoutInfo(ActionFrames frames) {
        frameData = frames;
    }

    public void release() {
        stop(true);
    }
}
