/*
 * Dismisses the DrinkWaterDialog passed as owner when the action is 0 or 1; any other action
 * throws.
 */
package zalledex.armworkoutformen.armexercises.view

import android.view.View

class ClickListener(private val action: Int, private val owner: Any) :
    View.OnClickListener {

  override fun onClick(v: View) = when (action) {
    0, 1 -> (owner as DrinkWaterDialog).dismiss()
    else -> {
      throw NullPointerException()
    }
  }

}
