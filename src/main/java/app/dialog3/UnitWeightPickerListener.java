/*
 * Stores the weight unit chosen in a unit dialog: the picker's displayed label and a code, 0 for
 * index 0 and 1 for any other index.
 */
package app.dialog3;

import zalledex.armworkoutformen.armexercises.R;

import com.cytevex.widget.picker.NumberPickerView;

public final class UnitWeightPickerListener implements NumberPickerView.OnValueChangeListener {
   public final UnitSetPickerDialog dialog;

   public UnitWeightPickerListener(UnitSetPickerDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onValueChange(NumberPickerView picker, int oldValue, int newValue) {
      UnitSetPickerDialog dialog = this.dialog;
      // The label is read from the displayed values at newValue, which must be in range.
      dialog.unitLabel = ((NumberPickerView)dialog.findViewById(R.id.unitWeightPicker)).getDisplayedValues()[newValue];
      byte unit = 1;
      if(newValue == 0) {
         unit = 0;
      }

      dialog.unitValue = unit;
   }
}
