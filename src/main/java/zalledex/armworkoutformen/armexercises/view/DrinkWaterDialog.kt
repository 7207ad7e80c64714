/*
 * Shows a bottom sheet that reports today's water cups against the cup target and animates the
 * count. setContentView wires up the sheet behavior and the two dismiss buttons. It also starts a
 * main-thread coroutine that reads the stored count, sets the title and then starts the animation,
 * whose callback keeps the title current. dismiss clears the animation view's finish callback
 * after closing.
 */
package zalledex.armworkoutformen.armexercises.view

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

import zalledex.armworkoutformen.armexercises.R

import common.android.ui.display.DisplayUtils
import common.workout.core.water.WaterManager
import common.workout.core.water.data.WaterCountsData
import common.workout.core.water.data.WaterSettings

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DrinkWaterDialog(context: Context) : BottomSheetDialog(context) {

  private var goal = 0
  /**
   * Holds 0 until the coroutine loads the stored count.
   */
  private var cupCount = DEFAULT_COUNT

  override fun dismiss() {
    super.dismiss()
    // Drops the animation view's finish callback once the sheet has been closed.
    findViewById<DrinkWaterAnimView>(R.id.drink_anim)!!.onFinished = null
  }

  override fun setContentView(view: View) {
    super.setContentView(view)
    // The content's parent is the sheet container that carries BottomSheetBehavior; from throws if
    // that container's layout params have none.
    val parent = view.parent as View
    val behavior = BottomSheetBehavior.from(parent)
    val callback = SheetStateCallback(behavior)
    // A peek height far above any screen opens the sheet fully expanded, and SheetStateCallback
    // snaps drags back to expanded.
    behavior.peekHeight = DisplayUtils.dp2px(context, 10000f)
    behavior.setBottomSheetCallback(callback)

    goal = WaterSettings.getDailyGoal()
    findViewById<AppCompatTextView>(R.id.tv_history)!!.apply {
      visibility = View.VISIBLE
    }

    // Both buttons use ClickListener with actions 0 and 1, and each of these just dismisses this
    // dialog.
    findViewById<TextView>(R.id.tv_done)!!.setOnClickListener(ClickListener(0, this))
    findViewById<AppCompatTextView>(R.id.tv_history)!!.setOnClickListener(ClickListener(1, this))

    GlobalScope.launch(Dispatchers.Main) {
      cupCount = WaterCountsData.get(context)
      // Example: 3 stored cups with a target of 8 gives the title 3/8 in the plural string before
      // the animation begins.
      updateTitle(this@DrinkWaterDialog, cupCount, WaterManager.getInstance(context).config.getCupTarget())

      val target = WaterManager.getInstance(context).config.getCupTarget()
      val view = findViewById<DrinkWaterAnimView>(R.id.drink_anim)!!
      // The lambda receives each count the animation reports and rewrites the title against the
      // same target.
      view.startAnim(cupCount, target) { count ->
        updateTitle(this@DrinkWaterDialog, count, target)
      }
    }
  }

  companion object {

    const val DEFAULT_COUNT = 0

    private fun updateTitle(bottomSheetDialog: DrinkWaterDialog, count: Int, goal: Int) {
      val str = StringBuilder("<font color='#0077FF'>").append(count).append("/").append(goal)
          .append("</font>").toString()
      // Only counts above 1 use the plural string; 0 and 1 use the singular, so 0/8 is shown with
      // x_cup_today.
      val text = when {
        count > 1 -> bottomSheetDialog.context.getString(R.string.x_cups_today, str)
        else -> bottomSheetDialog.context.getString(R.string.x_cup_today, str)
      }
      // Flag 0 is the legacy HTML mode, which renders the font tag so that the count/goal part is
      // coloured.
      bottomSheetDialog.findViewById<TextView>(R.id.tv_title)!!.text =
          HtmlCompat.fromHtml(text, 0)
    }
  }
}
