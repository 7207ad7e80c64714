package actionpreview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.imageengine.LoadFailure;
import app.request.ResourceListener;
import app.imagesource.ResourceOrigin;
import app.imagetarget.Target;

import zalledex.armworkoutformen.armexercises.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Cover-image callbacks. A failed load shows a broken-image icon, and a finished load hides the
 * loading animation.
 */
public final class ImageLoadListener implements ResourceListener {

    public final LottieAnimationView lottieView;
    public final ImageView imageView;

    public ImageLoadListener(LottieAnimationView lottieAnimationView, ImageView imageView) {
        lottieView = lottieAnimationView;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(LoadFailure failure, Object model, Target target, boolean isFirstResource) {
        failure.printCauses(System.err);
        imageView.setImageResource(R.drawable.ic_baseline_broken_image_24);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, ResourceOrigin origin, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        try {
            if (lottieView != null) {
                // 8 is View.GONE.
                lottieView.setVisibility(8);
            }
            if (lottieView != null) {
                lottieView.c();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
