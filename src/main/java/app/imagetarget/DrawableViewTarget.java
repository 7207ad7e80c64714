/*
 * Shows a loaded Drawable in its ImageView; because the resource is the Drawable itself,
 * ImageViewTarget.updateResource can start it after setting it when it is Animatable.
 */
package app.imagetarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class DrawableViewTarget extends ImageViewTarget<Drawable> {
    public DrawableViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(@Nullable Drawable resource) {
        view.setImageDrawable(resource);
    }
}
