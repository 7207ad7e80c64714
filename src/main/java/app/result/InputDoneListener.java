/*
 * Handles the keyboard action on the weight field. The typed text goes to adapter.saveWeight with
 * the no-op EmptyValueLambda as its callback. Only when saveWeight returns true is the keyboard
 * hidden, focus cleared and the adapter's initialized flag reset.
 */
package app.result;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.ui.adapter.exercises.ResultAdapter;

/**
 * Keyboard action listener for weight input confirmation.
 */
public final class InputDoneListener implements TextView.OnEditorActionListener {
   public final ResultAdapter adapter;
   public final TextView heightTv;
   public final TextView lbTv;
   public final EditText inputEt;
   public final ConstraintLayout inputLayout;

   public InputDoneListener(ResultAdapter adapter, TextView heightTv, TextView lbTv,
                     EditText inputEt, ConstraintLayout inputLayout) {
      this.adapter = adapter;
      this.heightTv = heightTv;
      this.lbTv = lbTv;
      this.inputEt = inputEt;
      this.inputLayout = inputLayout;
   }

   @Override
   public final boolean onEditorAction(TextView value, int actionId, KeyEvent event) {
      String result = value.getText().toString();
      if (adapter.saveWeight(result, heightTv, lbTv, inputEt, inputLayout, EmptyValueLambda.INSTANCE)) {
         adapter.hideKeyboard(value);
         inputEt.clearFocus();
         adapter.isInitialized = false;
      }
      // Returns true for every action id, including after a rejected value, so the framework
      // treats the event as consumed. With a rejected value the keyboard and focus stay where they
      // are.
      return true;
   }
}
