/*
 * Measures a RecyclerView to fit its items. Each adapter position is fetched from the recycler,
 * measured and recycled. Sizes are summed along the layout's orientation, while the cross size
 * comes from the first item. The summed size is used on any axis whose spec is not EXACTLY, so the
 * list can wrap its content.
 */
package com.zaldadex.daily.detail.workouts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * Scratch space for the last measured width and height, margins included. It is reused for
     * every position, so a position whose view throws keeps the values left by the position before
     * it.
     */
    public int[] childDimensions = new int[2];

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMeasureSpec = View.MeasureSpec.getMode(widthSpec);
        int heightMeasureSpec = View.MeasureSpec.getMode(heightSpec);

        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int measureH = 0;
        int measureW = 0;

        // With no items the loop is skipped and the content size is 0 by 0.
        for (int i = 0; i < getItemCount(); i++) {
            int width = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);

            int[] measuredDimension = childDimensions;
            try {
                View view = recycler.getViewForPosition(i);

                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(width,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(height,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                    // Hands the view back to the recycler so the layout pass can reuse it.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // orientation 0 is horizontal
            if (getOrientation() != 0) {
                measureH += measuredDimension[1];
                if (i == 0) {
                    measureW = measuredDimension[0];
                }

            } else {
                measureW += measuredDimension[0];
                if (i == 0) {
                    measureH = measuredDimension[1];
                }
            }
        }

        // AT_MOST and UNSPECIFIED both take the content size, which is not clamped to the spec's
        // size.
        int desiredWidth = widthMeasureSpec != View.MeasureSpec.EXACTLY ? measureW : widthSize;
        int desiredHeight = heightMeasureSpec != View.MeasureSpec.EXACTLY ? measureH : heightSize;

        setMeasuredDimension(desiredWidth, desiredHeight);
    }
}
