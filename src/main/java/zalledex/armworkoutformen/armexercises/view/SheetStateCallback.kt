package zalledex.armworkoutformen.armexercises.view

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Holds the sheet's own behaviour; it must be non-null by the time the first drag starts.
 */
class SheetStateCallback(private val behavior: BottomSheetBehavior<*>?) :
    BottomSheetBehavior.BottomSheetCallback() {

  // Dragging snaps the sheet back to expanded, so it cannot be swiped away.
  override fun onStateChanged(bottomSheet: View, newState: Int) {
    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
      behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
      return
    }
  }

  override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
