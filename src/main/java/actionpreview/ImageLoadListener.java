/*
 * Glide request listener for cover image loads. On success it hides and cancels the Lottie loading
 * animation and returns false, so Glide still sets the drawable on the target. On failure it
 * prints the error, shows a broken-image drawable and returns true, so Glide treats the failure as
 * handled.
 */
package actionpreview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import zalledex.armworkoutformen.armexercises.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ImageLoadListener implements RequestListener {

    public final LottieAnimationView lottieView;
    public final ImageView imageView;

    public ImageLoadListener(LottieAnimationView lottieAnimationView, ImageView imageView) {
        lottieView = lottieAnimationView;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException failure, Object model, Target target, boolean isFirstResource) {
        failure.printStackTrace(System.err);
        imageView.setImageResource(R.drawable.ic_baseline_broken_image_24);
        return true;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource origin, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        try {
            if (lottieView != null) {
                lottieView.setVisibility(8);
            }
            if (lottieView != null) {
                lottieView.cancelAnimation();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
