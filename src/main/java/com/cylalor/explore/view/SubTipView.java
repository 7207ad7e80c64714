package com.cylalor.explore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cylalor.likebutton.LikeButton;

import zalledex.armworkoutformen.armexercises.R;

import workout.ProgressInfo;

/**
 * One tip of the tips list's sub-list: a row with a like button. progress 1 means liked; a tap on
 * the row or the like button goes to the listener (state 1 = liked, 2 = unliked), like the single
 * rows of TipsListModule.
 */
public class SubTipView extends LinearLayout {

    public interface OnSubTipClickListener {
        void onClick(int position);

        void onLiked(int position, int state);
    }

    private final LikeButton likeButton;
    private ProgressInfo tips;
    private OnSubTipClickListener listener;

    public SubTipView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.explore_sub_tip_view, this);
        likeButton = findViewById(R.id.prise_lbt);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(-1);
                }
            }
        });
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tips == null) {
                    return;
                }
                tips.progress = tips.progress == 1 ? 0 : 1;
                if (listener != null) {
                    listener.onLiked(-1, tips.progress == 1 ? 1 : 2);
                }
                likeButton.setLiked(tips.progress == 1, true);
            }
        });
    }

    public void setData(ProgressInfo tips) {
        this.tips = tips;
        likeButton.setLiked(tips != null && tips.progress == 1, false);
    }

    public void setOnSubTipClickListener(OnSubTipClickListener listener) {
        this.listener = listener;
    }
}
