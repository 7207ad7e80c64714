package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** Lets a long text scroll inside its input instead of scrolling the page around it. */
public final class EditTextTouchListener implements View.OnTouchListener {
    private final EditText input;

    public EditTextTouchListener(EditText input, int kind) {
        this.input = input;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (input.canScrollVertically(1) || input.canScrollVertically(-1)) {
            v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        }
        return false;
    }
}
