/*
 * Declares a StyleJsonBase subclass whose LikeListener reports likes and clicks by resource id.
 */
package app.fragment;

import androidx.fragment.app.StyleJsonBase;

public class LikeFragment extends StyleJsonBase {



    public interface LikeListener {
        void onLiked(final int resId, final int initLikedResId);
        void onClick(final int resId);
    }
}
