/*
 * LinearLayoutManager that keeps layout, scroll, prefetch and focus-search errors inside the
 * manager instead of letting them escape. Exceptions from the base onLayoutChildren,
 * collectAdjacentPrefetchPositions and scrollVerticallyBy are logged; a failed vertical scroll
 * reports 0 px consumed, and a failed focus search returns null. Predictive item animations are
 * switched off. All these overrides are final, so subclasses cannot undo the wrapping.
 */
package com.zaldadex.workout.framework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager.LayoutPrefetchRegistry

open class FixedLinearLayoutManager : LinearLayoutManager {


    constructor(context: Context) : super(context)


    constructor(context: Context, @RecyclerView.Orientation orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )


    final override fun onFocusSearchFailed(focused: View, direction: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): View? {
        try {
            // Any exception becomes null, meaning no view is offered for focus.
            return super.onFocusSearchFailed(focused, direction, recycler, state)
        } catch (e: Exception) {
            return null
        }

    }


    final override fun supportsPredictiveItemAnimations(): Boolean {
        // With this false, RecyclerView does not run the predictive pre-layout pass for item
        // animations.
        return false
    }


    final override fun collectAdjacentPrefetchPositions(dx: Int, dy: Int, state: RecyclerView.State, layoutPrefetchRegistry: LayoutPrefetchRegistry) {
        try {
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    final override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    final override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        try {
            return super.scrollVerticallyBy(dy, recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only after an exception; 0 tells RecyclerView that no distance was scrolled, so
        // a 120 px drag that fails reports 0.
        return 0
    }

}
