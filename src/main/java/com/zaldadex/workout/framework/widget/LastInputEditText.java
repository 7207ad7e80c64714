/*
 * An EditText that moves the caret to the end of the text whenever the selection collapses to a
 * single point, while a range selection is left as the user made it.
 */
package com.zaldadex.workout.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LastInputEditText extends AppCompatEditText {
  public LastInputEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LastInputEditText(Context context) {
    super(context);
  }

  @Override public void onSelectionChanged(int selStart, int selEnd) {
    super.onSelectionChanged(selStart, selEnd);
    if (selStart == selEnd) {
      try {
        setSelection(getText().length());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
