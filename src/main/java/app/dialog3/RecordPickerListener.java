/*
 * Rebuilds a record dialog's integer and decimal picker pair when a unit picker changes. The
 * chosen unitValues entry becomes unitCode, and rawValue is converted into that unit as
 * displayValue. The integer list is regenerated over the dialog's range with the metric flag. The
 * selection is then set to displayValue, clamped to the first or last list entry when it falls
 * outside. Only unitCode, displayValue and integerValues on the WeightRecordDialog are written;
 * the record time is not touched.
 */
package app.dialog3;

import zalledex.armworkoutformen.armexercises.R;

import app.backup.AppContextHolder;
import app.utils.MathUtils;
import kotlin.collections.ArraysKt;
import com.cytevex.widget.picker.NumberPickerView;
import com.cytevex.widget.picker.WeightRecordDialog;
import java.util.Objects;
import kotlin.UninitializedPropertyAccessException;
import permission.guide.UnitConverter;
import range.ValueRange;

public final class RecordPickerListener implements NumberPickerView.OnValueChangeListener {
   public final WeightRecordDialog dialog;

   public RecordPickerListener(WeightRecordDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onValueChange(NumberPickerView picker, int oldValue, int newValue) {
      WeightRecordDialog dialog = this.dialog;
      // resetState is called while unitCode still holds the previous unit.
      dialog.resetState();
      String[] unitValues = dialog.unitValues;
      if(unitValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property unitValues has not been initialized");
      }

      // newValue must be a valid index into unitValues, which must already be assigned or the
      // lateinit check throws.
      dialog.unitCode = UnitConverter.parseUnitCode(unitValues[newValue]);
      // Converted from rawValue, not from the last displayValue, so repeated unit switches start
      // from the same base.
      dialog.displayValue = UnitConverter.convertValue(dialog.rawValue, dialog.unitCode);
      ValueRange range = dialog.range;
      // The list is rebuilt for the new unit's metric flag but over the same range.
      dialog.integerValues = AppContextHolder.buildIntegerValues(range.min, range.max, UnitConverter.isMetricUnit(dialog.unitCode));
      NumberPickerView integerPicker = (NumberPickerView)dialog.findViewById(R.id.integerPicker1);
      String[] integerValues = dialog.integerValues;
      if(integerValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property integerValues has not been initialized");
      }

      // Labels are replaced before the max index is set to length - 1, so setValue below gets an
      // index valid for the new list.
      integerPicker.updateDisplayedValues(integerValues);
      integerPicker = (NumberPickerView)dialog.findViewById(R.id.integerPicker1);
      integerValues = dialog.integerValues;
      if(integerValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property integerValues has not been initialized");
      }

      integerPicker.setMaxValue(integerValues.length - 1);
      // Integer.parseInt throws NumberFormatException if the formatted integer text is not a plain
      // number.
      String integerPart = MathUtils.formatIntegerPart(dialog.displayValue, 0, 1);
      String decimalPart = MathUtils.getDecimalPart(dialog.displayValue);
      int value = Integer.parseInt(integerPart);
      integerValues = dialog.integerValues;
      if(integerValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property integerValues has not been initialized");
      }

      // last and first throw NoSuchElementException if the integer or decimal list is empty.
      Object lastInteger = ArraysKt.last(integerValues);
      Objects.requireNonNull(lastInteger);
      int selectedInteger;
      // clamp the current value into the range offered by the pickers
      if(value > Integer.parseInt((String)lastInteger)) {
         // Too high: take the last integer and last decimal entries. Example: with integer labels
         // ending at "300" and integer text "350", the pickers show "300" and the final decimal
         // label.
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
         // Too low: take the first integer and first decimal entries; values inside the list keep
         // their own integer and decimal text.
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

      // indexOf yields -1 when the text is not a label; in both clamped cases it is a label by
      // construction.
      integerPicker.setValue(ArraysKt.indexOf(integerValues, String.valueOf(selectedInteger)));
      NumberPickerView decimalPicker = (NumberPickerView)dialog.findViewById(R.id.decimalPicker1);
      String[] decimalValues = dialog.decimalValues;
      if(decimalValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property decimalValues has not been initialized");
      }

      // decimalValues is only read here; its contents do not change with the unit.
      decimalPicker.setValue(ArraysKt.indexOf(decimalValues, decimalPart));
   }
}
