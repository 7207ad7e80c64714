/*
 * Handles the keyboard action on the second field of a two-part height entry by sending both field
 * values to MeasureInputs.InputHandler.applyHeightInput. On success the keyboard is hidden and
 * lastInput loses focus; on rejection nothing changes.
 */
package app.dialog2;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class InputEditorActionListener implements TextView.OnEditorActionListener {
    public final Context context;
    public final EditText editText;
    public final TextView leftText;
    public final TextView rightText;
    public final EditText unitInput;
    public final TextView middleText;
    public final TextView rightText2;
    /**
     * This is the field that loses focus after a successful entry, which may differ from editText.
     */
    public final EditText lastInput;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Context context = this.context;
        EditText editText = this.editText;
        TextView leftTv = this.leftText;
        TextView rightTv = this.rightText;
        EditText unitInput = this.unitInput;
        TextView titleTv = this.middleText;
        TextView subTitleTv = this.rightText2;
        EditText lastInput = this.lastInput;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(editText, "$editText");
        Intrinsics.checkNotNullParameter(leftTv, "$leftTv");
        Intrinsics.checkNotNullParameter(rightTv, "$rightTv");
        MeasureInputs.InputHandler inputHandler = MeasureInputs.InputHandler;
        // The first value comes from editText and the second from the view that fired the action,
        // so this listener belongs on the second field.
        String firstValue = editText.getText().toString();
        String secondValue = textView.getText().toString();
        // The unit field, title and subtitle views must be non-null or a NullPointerException is
        // thrown before the handler runs.
        Intrinsics.checkNotNull(unitInput);
        Intrinsics.checkNotNull(titleTv);
        Intrinsics.checkNotNull(subTitleTv);
        // The second field always counts here, because the visibility flag is fixed at true,
        // unlike ConditionalEditorActionListener.
        if (inputHandler.applyHeightInput(context, firstValue, secondValue, leftTv, rightTv, editText, unitInput, titleTv, subTitleTv, true)) {
            inputHandler.hideKeyboard(context, textView);
            lastInput.clearFocus();
        }
        // The action is consumed even when the handler rejects the input.
        return true;
    }

    public InputEditorActionListener(Context context, EditText editText, TextView leftText, TextView rightText, EditText unitInput, TextView titleTv, TextView subTitleTv, EditText lastInput) {
        this.context = context;
        this.editText = editText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.unitInput = unitInput;
        this.middleText = titleTv;
        this.rightText2 = subTitleTv;
        this.lastInput = lastInput;
    }
}
