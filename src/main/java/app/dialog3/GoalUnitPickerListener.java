/*
 * Reacts to a new selection in a unit picker by rebuilding the dialog's first integer and decimal
 * picker pair for that unit. It reads the chosen unitValues entry, stores the parsed unit code,
 * converts the stored weight into that unit, and regenerates the integer list over the dialog's
 * range. It then reselects the converted weight, clamped to the list's ends. All state lives in
 * the WeightGoalDialog: this listener writes only its unit, displayWeight and integerValues fields
 * and moves its pickers.
 */
package app.dialog3;

import app.backup.AppContextHolder;
import app.utils.MathUtils;
import zalledex.armworkoutformen.armexercises.R;
import kotlin.collections.ArraysKt;
import com.cytevex.widget.picker.NumberPickerView;
import com.cytevex.widget.picker.WeightGoalDialog;
import java.util.Objects;
import kotlin.UninitializedPropertyAccessException;
import permission.guide.UnitConverter;
import range.ValueRange;

/**
 * Holds no state of its own; every change goes into the dialog passed in.
 */
public final class GoalUnitPickerListener implements NumberPickerView.OnValueChangeListener {
   public final WeightGoalDialog dialog;

   public GoalUnitPickerListener(WeightGoalDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * newValue is used as an index into unitValues, so it must lie within that array; unitValues
    * and decimalValues must be assigned before the first call or an
    * UninitializedPropertyAccessException is thrown.
    */
   @Override
   public final void onValueChange(NumberPickerView picker, int oldValue, int newValue) {
      WeightGoalDialog dialog = this.dialog;
      dialog.resetState();
      String[] unitValues = dialog.unitValues;
      if(unitValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property unitValues has not been initialized");
      }

      dialog.unit = UnitConverter.parseUnitCode(unitValues[newValue]);
      // Converted from the stored weight rather than the previous displayWeight, so each unit
      // switch starts from the same base value.
      dialog.displayWeight = UnitConverter.convertValue(dialog.weight, dialog.unit);
      String[] builtValues;
      // Both branches use the same range; only the flag from isMetricUnit differs.
      if(UnitConverter.isMetricUnit(dialog.unit)) {
         ValueRange range = dialog.range;
         builtValues = AppContextHolder.buildIntegerValues(range.min, range.max, true);
      } else {
         ValueRange range = dialog.range;
         builtValues = AppContextHolder.buildIntegerValues(range.min, range.max, false);
      }

      dialog.integerValues = builtValues;
      NumberPickerView integerPicker = (NumberPickerView)dialog.findViewById(R.id.integerPicker1);
      String[] integerValues = dialog.integerValues;
      if(integerValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property integerValues has not been initialized");
      }

      // New labels go in first, then the max index is set to length - 1, so the index given to
      // setValue further down fits the new list.
      integerPicker.updateDisplayedValues(integerValues);
      integerPicker = (NumberPickerView)dialog.findViewById(R.id.integerPicker1);
      integerValues = dialog.integerValues;
      if(integerValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property integerValues has not been initialized");
      }

      integerPicker.setMaxValue(integerValues.length - 1);
      // The integer text is later parsed with Integer.parseInt, which throws NumberFormatException
      // if it is not a plain integer.
      String integerPart = MathUtils.formatIntegerPart(dialog.displayWeight, 0, 1);
      String decimalPart = MathUtils.getDecimalPart(dialog.displayWeight);
      int value = Integer.parseInt(integerPart);
      integerValues = dialog.integerValues;
      if(integerValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property integerValues has not been initialized");
      }

      // ArraysKt.last and first throw NoSuchElementException on an empty array, so the range must
      // produce at least one integer entry and one decimal entry.
      Object lastInteger = ArraysKt.last(integerValues);
      Objects.requireNonNull(lastInteger);
      int selectedInteger;
      // clamp the current value into the range offered by the pickers
      if(value > Integer.parseInt((String)lastInteger)) {
         // Above the top entry, both pickers are pinned to their last entries, so the shown value
         // is the highest one offered. Example: a list ending at "150" and integer text "180"
         // selects "150" and the last decimal entry.
         String[] decimalValues = dialog.decimalValues;
         if(decimalValues == null) {
            throw new UninitializedPropertyAccessException("lateinit property decimalValues has not been initialized");
         }

         Object lastDecimal = ArraysKt.last(decimalValues);
         Objects.requireNonNull(lastDecimal);
         decimalPart = (String)lastDecimal;
         integerValues = dialog.integerValues;
         if(integerValues == null) {
            throw new UninitializedPropertyAccessException("lateinit property integerValues has not been initialized");
         }

         lastInteger = ArraysKt.last(integerValues);
         Objects.requireNonNull(lastInteger);
         selectedInteger = Integer.parseInt((String)lastInteger);
      } else {
         value = Integer.parseInt(integerPart);
         integerValues = dialog.integerValues;
         if(integerValues == null) {
            throw new UninitializedPropertyAccessException("lateinit property integerValues has not been initialized");
         }

         Object firstInteger = ArraysKt.first(integerValues);
         Objects.requireNonNull(firstInteger);
         // Below the bottom entry, both pickers are pinned to their first entries in the same way;
         // otherwise the converted integer and decimal text are kept.
         if(value < Integer.parseInt((String)firstInteger)) {
            String[] decimalValues = dialog.decimalValues;
            if(decimalValues == null) {
               throw new UninitializedPropertyAccessException("lateinit property decimalValues has not been initialized");
            }

            Object firstDecimal = ArraysKt.first(decimalValues);
            Objects.requireNonNull(firstDecimal);
            decimalPart = (String)firstDecimal;
            integerValues = dialog.integerValues;
            if(integerValues == null) {
               throw new UninitializedPropertyAccessException("lateinit property integerValues has not been initialized");
            }

            firstInteger = ArraysKt.first(integerValues);
            Objects.requireNonNull(firstInteger);
            selectedInteger = Integer.parseInt((String)firstInteger);
         } else {
            selectedInteger = Integer.parseInt(integerPart);
         }
      }

      integerPicker = (NumberPickerView)dialog.findViewById(R.id.integerPicker1);
      integerValues = dialog.integerValues;
      if(integerValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property integerValues has not been initialized");
      }

      // indexOf gives -1 when the text is absent; in the clamped cases the text comes from the
      // list itself.
      integerPicker.setValue(ArraysKt.indexOf(integerValues, String.valueOf(selectedInteger)));
      NumberPickerView decimalPicker = (NumberPickerView)dialog.findViewById(R.id.decimalPicker1);
      String[] decimalValues = dialog.decimalValues;
      if(decimalValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property decimalValues has not been initialized");
      }

      // The decimal list is not rebuilt for the new unit; only its selection changes.
      decimalPicker.setValue(ArraysKt.indexOf(decimalValues, decimalPart));
   }
}
