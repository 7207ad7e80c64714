package com.cylalor.explore.util;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that snaps to one page at a time, like a ViewPager, and tells
 * pageChangeListener which page came to rest.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public interface OnPageChangeListener {
        void onPageRelease(boolean isNext, int position);

        void onPageSelected(int position, boolean isBottom);

        void onInitComplete();
    }

    public OnPageChangeListener pageChangeListener;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private boolean initDone;
    private int lastDx;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (!initDone && getChildCount() > 0) {
            initDone = true;
            if (pageChangeListener != null) {
                pageChangeListener.onInitComplete();
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastDx = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastDx = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (pageChangeListener == null) {
            return;
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                pageChangeListener.onPageSelected(position, position == getItemCount() - 1);
            }
        } else if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                pageChangeListener.onPageRelease(lastDx >= 0, getPosition(snapView));
            }
        }
    }
}
