// Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemDragListener (not served here): hears the
// start, each move and the end of a row drag in a BaseItemDraggableAdapter.
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {

    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
