/*
 * Each touch marks the adapter as initialized, clears and focuses the text field, and asks the
 * input method to show the keyboard for the touched view. Returning true consumes every touch
 * event, including moves and releases, so each one repeats these steps.
 */
package app.result

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import zalledex.armworkoutformen.armexercises.ui.adapter.exercises.ResultAdapter

class ShowInputOnTouchListener(
    private val adapter: ResultAdapter,
    private val editText: EditText
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        adapter.isInitialized = true
        editText.setText("")
        editText.requestFocus()
        val imm = adapter.mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        return true
    }
}
