/*
 * Sets RecyclerView item offsets so linear, grid and staggered-grid lists get even gaps between
 * items and none at the outer edges. getItemOffsets reads the layout manager's kind, orientation
 * and reverse flag and the item's span and line, and derives first and last row or column flags.
 * It then either splits the sizes across spans and lines for grid-like layouts or puts one gap
 * between neighbours in linear lists. Only the two sizes persist between calls; mLayoutType is
 * recomputed on every call.
 */
package com.zaldadex.workout.framework.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.OrientationHelper.HORIZONTAL
import androidx.recyclerview.widget.OrientationHelper.VERTICAL
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.ceil
import kotlin.math.max

class PowerfulDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Recomputed before use on every getItemOffsets call.
     */
    private var mLayoutType = LayoutType.HORIZONTAL
    /**
     * Gap across the list: between spans in grids and between neighbours in a horizontal linear
     * list.
     */
    private var mSpace = 1
    /**
     * Gap along the list: between lines in grids and between neighbours in a vertical linear list.
     */
    private var mDividerSize = 1

    /** The space between spans and the divider between lines, as the screens set them. */
    var spacing: Int
        get() = mSpace
        set(value) { mSpace = value }

    /**
     * dividerSize and itemSpace share one field, as do spacing and edgeSpace, so setting one of a
     * pair changes the other.
     */
    var dividerSize: Int
        get() = mDividerSize
        set(value) { mDividerSize = value }

    /** The same two sizes as the exercise-info screen names them: beside the items and between them. */
    var edgeSpace: Int
        get() = mSpace
        set(value) { mSpace = value }

    var itemSpace: Int
        get() = mDividerSize
        set(value) { mDividerSize = value }


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager ?: return
        val itemPosition = parent.getChildAdapterPosition(view)
        // Children without an adapter position, such as ones being removed, keep outRect as passed
        // in.
        if (itemPosition == RecyclerView.NO_POSITION) return

        val divider = mDividerSize
        val space = mSpace
        var isLastColumn = false
        var isLastRaw = false
        var isFirstRaw = false

        // GridLayoutManager is a LinearLayoutManager, so it is covered too; other managers count
        // as not reversed.
        val isReverse =
            if (layoutManager is LinearLayoutManager) layoutManager.reverseLayout else if (layoutManager is StaggeredGridLayoutManager) layoutManager.reverseLayout else false
        // One-based, so with spanCount 3 positions 1 to 3 are the first row.
        val curPosition = itemPosition + 1
        val count = layoutManager.itemCount
        if (layoutManager is StaggeredGridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val layoutParams =
                view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val curSpanCount = layoutParams.spanIndex + 1
            if (layoutManager.orientation == OrientationHelper.VERTICAL) {
                isLastColumn = curSpanCount == spanCount
                // With 10 items and 3 spans, positions 8 to 10 are the last row; reversing swaps
                // the first and last row tests.
                isLastRaw =
                    if (isReverse) curPosition <= spanCount else curPosition > count - spanCount
                isFirstRaw =
                    if (isReverse) curPosition > count - spanCount else curPosition <= spanCount
            } else {
                isLastColumn = curPosition > count - spanCount
                isLastRaw = if (isReverse) curSpanCount == 1 else curSpanCount == spanCount
                isFirstRaw =
                    if (isReverse) curSpanCount == spanCount else curSpanCount == 1
            }
        } else if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val spanGroupCount = layoutManager.spanSizeLookup.getSpanGroupIndex(itemPosition, spanCount)
            val lastSpanGroupCount =
                layoutManager.spanSizeLookup.getSpanGroupIndex(count - 1, spanCount)
            val curSpanCount = layoutManager.spanSizeLookup.getSpanIndex(itemPosition, spanCount) + 1
            val curSize = layoutManager.spanSizeLookup.getSpanSize(itemPosition)
            if (layoutManager.orientation == OrientationHelper.VERTICAL) {
                // An item is in the last column when its spans end at spanCount, e.g. spanCount 4,
                // span index 2 and size 2 gives 3 + 2 - 1 = 4.
                isLastColumn = curSpanCount + curSize - 1 == spanCount
                isLastRaw = if (isReverse) {
                    curPosition <= spanCount && spanGroupCount == layoutManager.spanSizeLookup.getSpanGroupIndex(
                        max(0, itemPosition - 1), spanCount
                    )
                } else {
                    spanGroupCount == lastSpanGroupCount
                }
                isFirstRaw = if (isReverse) {
                    spanGroupCount == lastSpanGroupCount
                } else {
                    curPosition <= spanCount && spanGroupCount == layoutManager.spanSizeLookup.getSpanGroupIndex(
                        max(0, itemPosition - 1), spanCount
                    )
                }
            } else {
                isLastRaw = if (isReverse) {
                    curSpanCount == 1
                } else {
                        curSpanCount + curSize - 1 == spanCount
                }
                isLastColumn = spanGroupCount == lastSpanGroupCount
                isFirstRaw = if (isReverse) {
                    curSpanCount + curSize - 1 == spanCount
                } else {
                    curSpanCount == 1
                }

            }
        } else if (layoutManager is LinearLayoutManager) {
            if (layoutManager.orientation == OrientationHelper.VERTICAL) {
                isLastColumn = true
                isLastRaw = if (isReverse) curPosition == 1 else curPosition == count
                isFirstRaw = if (isReverse) curPosition == count else curPosition == 1
            } else {
                // A horizontal list is one row, so only the final position is the last column.
                isLastColumn = curPosition == count
                isLastRaw = true
                isFirstRaw = true
            }
        }

        // A vertical LinearLayoutManager maps to HORIZONTAL and a horizontal one to VERTICAL;
        // every other manager, grids included, maps to GRID, which is exactly when the next branch
        // runs.
        mLayoutType = if (layoutManager !is GridLayoutManager && layoutManager is LinearLayoutManager) {
            if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
                LayoutType.HORIZONTAL
            } else {
                LayoutType.VERTICAL
            }
        } else {
            LayoutType.GRID
        }

        if (mLayoutType == LayoutType.GRID
            || layoutManager is GridLayoutManager && layoutManager.getOrientation() == OrientationHelper.HORIZONTAL && mLayoutType == LayoutType.HORIZONTAL
            || layoutManager is GridLayoutManager && layoutManager.getOrientation() == OrientationHelper.VERTICAL && mLayoutType == LayoutType.VERTICAL
        ) {

            // A manager that is neither grid kind is treated as one vertical column.
            val orientation = if (layoutManager is GridLayoutManager)
                layoutManager.orientation else if (layoutManager is StaggeredGridLayoutManager)
                layoutManager.orientation else OrientationHelper.VERTICAL

            val spanCount = if (layoutManager is GridLayoutManager)
                layoutManager.spanCount else if (layoutManager is StaggeredGridLayoutManager)
                layoutManager.spanCount else 1

            // Line count: 7 single-span items in 3 spans give last group index 2, so 3 lines; a
            // staggered grid gives ceil(7 / 3) = 3.
            val totalLine: Int = if (layoutManager is GridLayoutManager)
                layoutManager.spanSizeLookup.getSpanGroupIndex(state.itemCount - 1, spanCount) + 1 else if (layoutManager is StaggeredGridLayoutManager)
                ceil(state.itemCount / spanCount.toFloat()).toInt() else 1

            val curSize = if (layoutManager is GridLayoutManager)
                layoutManager.spanSizeLookup.getSpanSize(itemPosition) else 1

            val curSpanCount = if (layoutManager is GridLayoutManager)
                layoutManager.spanSizeLookup.getSpanIndex(itemPosition, spanCount) else if (layoutManager is StaggeredGridLayoutManager) {
                val layoutParams: StaggeredGridLayoutManager.LayoutParams =
                    view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.spanIndex
            } else {
                0
            }

            val curLine = if (layoutManager is GridLayoutManager)
                layoutManager.spanSizeLookup.getSpanGroupIndex(
                    itemPosition,
                    spanCount
                ) else if (layoutManager is StaggeredGridLayoutManager)
                ceil(curPosition / spanCount.toFloat()).toInt() - 1 else 0

            //计算左右averageL
            val left: Int =
                curSpanCount * space / spanCount
            // Neighbouring right and left shares add up to space while each span gets the same
            // total: with spanCount 3 and space 30, spans 0, 1, 2 get left 0, 10, 20 and right 20,
            // 10, 0, so inner gaps are 30 and outer edges 0.
            val right =
                space - (curSpanCount + curSize) * space / spanCount

            //计算上下averageL
            val top = if (layoutManager is StaggeredGridLayoutManager) 0
            else if (isReverse) divider - (curLine + 1) * divider / totalLine
            else curLine * divider / totalLine
            // Lines split the divider the same way: with divider 30 and 3 lines, tops are 0, 10,
            // 20 and bottoms 20, 10, 0, swapped when reversed. Staggered grids get no top and a
            // full divider below all but the last line.
            val bottom = if (layoutManager is StaggeredGridLayoutManager) {
                if (orientation == VERTICAL && isLastRaw
                    || orientation == HORIZONTAL && isLastColumn
                ) 0 else divider
            } else if (isReverse) curLine * divider / totalLine
            else divider - (curLine + 1) * divider / totalLine


            //赋矩形值
            if (mLayoutType == LayoutType.VERTICAL) {
                outRect[left, 0, right] = 0
            } else if (mLayoutType == LayoutType.HORIZONTAL) {
                outRect[0, left, 0] = right
            } else {
                // In a horizontal grid lines run across the screen, so the line shares go left and
                // right and the span shares top and bottom.
                if (orientation == VERTICAL) {
                    outRect[left, top, right] = bottom
                } else if (orientation == HORIZONTAL) {
                    outRect[top, left, bottom] = right
                }
            }
        } else {
            // A vertical list gets the divider below every item but the last; reversed, it goes
            // above every item but the highest position, which sits at the top.
            if (mLayoutType == LayoutType.HORIZONTAL) {
                outRect[0, if (isReverse && !isFirstRaw) divider else 0, 0] =
                    if (isReverse || isLastRaw) 0 else divider
            } else if (mLayoutType == LayoutType.VERTICAL) {
                // There is a gap to the right of every item except the last. When reversed it goes
                // to the left, since the last item is drawn leftmost.
                outRect[if (isReverse && !isLastColumn) space else 0, 0, if (isReverse || isLastColumn) 0 else space] = 0
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
    }

}

/** How the decorated list lays out its items. */
enum class LayoutType { HORIZONTAL, VERTICAL, GRID }
