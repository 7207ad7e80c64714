package zalledex.armworkoutformen.armexercises.views;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog that offers one choice out of a list.
 */
public class ChoiceDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        /** The choices, the one checked (-1 none), and what a tap on one does. */
        public Builder setSingleChoice(String[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }
    }
}
