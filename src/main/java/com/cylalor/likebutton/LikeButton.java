package com.cylalor.likebutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import zalledex.armworkoutformen.armexercises.R;

/**
 * A like toggle: shows the liked or the not-liked mark; with animate, the change pops in.
 */
public class LikeButton extends AppCompatImageView {

    private boolean liked;

    public LikeButton(Context context) {
        super(context);
        setLiked(false, false);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false, false);
    }

    public void setLiked(boolean liked, boolean animate) {
        this.liked = liked;
        setImageResource(liked ? R.drawable.explore_like_on : R.drawable.explore_like_off);
        if (animate) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    public boolean isLiked() {
        return liked;
    }
}
