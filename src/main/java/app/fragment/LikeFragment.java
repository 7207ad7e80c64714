package app.fragment;

import androidx.fragment.app.s_2;

public class LikeFragment extends s_2 {



    /**
     * Both callbacks take int resource ids; onLiked also gets initLikedResId.
     */
    public interface LikeListener {
        void onLiked(final int resId, final int initLikedResId);
        void onClick(final int resId);
    }
}
