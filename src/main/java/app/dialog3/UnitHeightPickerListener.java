/*
 * Stores the height unit chosen in a unit dialog: the picker's displayed label and a unit code, 3
 * for index 0 and 0 for any other index.
 */
package app.dialog3;

import zalledex.armworkoutformen.armexercises.R;

import com.cytevex.widget.picker.NumberPickerView;

public final class UnitHeightPickerListener implements NumberPickerView.OnValueChangeListener {
   public final UnitSetPickerDialog dialog;

   public UnitHeightPickerListener(UnitSetPickerDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onValueChange(NumberPickerView picker, int oldValue, int newValue) {
      UnitSetPickerDialog dialog = this.dialog;
      // newValue must index the picker's displayed values, or the array access throws.
      dialog.unitLabel = ((NumberPickerView)dialog.findViewById(R.id.unitHeightPicker)).getDisplayedValues()[newValue];
      byte unit = 0;
      if(newValue == 0) {
         unit = 3;
      }

      dialog.unitValue = unit;
   }
}
