/*
 * Handles the keyboard action on a measurement field by passing the typed text to
 * MeasureInputs.InputHandler. It takes the weight path for a single input and the height path for
 * a two-part input. When the handler accepts the value, the keyboard is hidden and editText loses
 * focus. On rejection the fields stay focused so the entry can be corrected.
 */
package app.dialog2;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionalEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * True selects the single weight field; false selects the height form, whose optionalInput,
     * titleText and subText must then be non-null.
     */
    public final boolean useSingleInput;
    public final Context context;
    public final TextView leftText;
    public final TextView rightText;
    public final EditText editText;
    public final EditText optionalInput;
    public final TextView titleText;
    public final TextView subText;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean singleInput = this.useSingleInput;
        Context context = this.context;
        TextView leftTv = this.leftText;
        TextView rightTv = this.rightText;
        EditText editText = this.editText;
        EditText optionalInput = this.optionalInput;
        TextView titleTv = this.titleText;
        TextView subText = this.subText;
        // These checks throw NullPointerException before any parsing if a required view was null.
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(leftTv, "$leftTv");
        Intrinsics.checkNotNullParameter(rightTv, "$rightTv");
        Intrinsics.checkNotNullParameter(editText, "$editText");
        if (singleInput) {
            MeasureInputs.InputHandler inputHandler = MeasureInputs.InputHandler;
            // The value is read from the view that fired the action, not from editText, though
            // editText is the one that loses focus.
            if (inputHandler.applyWeightInput(context, textView.getText().toString(), leftTv, rightTv, editText)) {
                inputHandler.hideKeyboard(context, textView);
                editText.clearFocus();
            }
        } else {
            MeasureInputs.InputHandler inputHandler = MeasureInputs.InputHandler;
            String firstValue = textView.getText().toString();
            Editable text;
            String secondValue;
            // A null second field or null text becomes an empty string, so the handler always gets
            // a non-null second value.
            if (optionalInput == null || (text = optionalInput.getText()) == null || (secondValue = text.toString()) == null) {
                secondValue = "";
            }
            // The empty-string fallback covers only null text; a null optionalInput, titleText or
            // subText still throws here in the height path.
            Intrinsics.checkNotNull(optionalInput);
            Intrinsics.checkNotNull(titleTv);
            Intrinsics.checkNotNull(subText);
            // The last argument is true only when optionalInput is VISIBLE (0), which tells the
            // handler whether the second field counts.
            if (inputHandler.applyHeightInput(context, firstValue, secondValue, leftTv, rightTv, editText, optionalInput, titleTv, subText, optionalInput.getVisibility() == 0)) {
                inputHandler.hideKeyboard(context, textView);
                editText.clearFocus();
            }
        }
        // The action is consumed even when the input is rejected, so the default IME handling
        // never runs.
        return true;
    }

    public ConditionalEditorActionListener(boolean useSingleInput, Context context, TextView leftText, TextView rightText, EditText editText, EditText optionalInput, TextView titleText, TextView subText) {
        this.useSingleInput = useSingleInput;
        this.context = context;
        this.leftText = leftText;
        this.rightText = rightText;
        this.editText = editText;
        this.optionalInput = optionalInput;
        this.titleText = titleText;
        this.subText = subText;
    }
}
