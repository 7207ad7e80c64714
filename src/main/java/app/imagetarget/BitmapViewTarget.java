/*
 * Shows a loaded Bitmap in its ImageView: ImageViewTarget sends every resource change through
 * setResource, which passes the bitmap, null included, to the view.
 */
package app.imagetarget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class BitmapViewTarget extends ImageViewTarget<Bitmap> {
    public BitmapViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(@Nullable Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
