/*
 * Declares a StyleJsonBase subclass whose nested ImageListener lets implementers show, update or
 * hide an ImageView.
 */
package app.fragment;

import android.widget.ImageView;

import androidx.fragment.app.StyleJsonBase;

public final class ImageFragment extends StyleJsonBase {

    public interface ImageListener {
        void showImage(final ImageView imageView);
        void updateImage(final ImageView imageView);
        void hideImage();
    }
}
