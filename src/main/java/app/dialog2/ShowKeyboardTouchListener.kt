/*
 * Handles every touch on a view by emptying the given EditText, giving it focus and asking the
 * input method to show the soft keyboard for the touched view.
 */
package app.dialog2

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 触摸监听处理类（显示键盘并请求焦点）
 */
class ShowKeyboardTouchListener(
    val editText: EditText,
    val context: Context
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        editText.setText("")
        editText.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            view, InputMethodManager.SHOW_IMPLICIT
        )
        // Returning true consumes each event, including moves and releases, so the view's own
        // touch handling never runs and the text is cleared again on each event.
        return true
    }
}
