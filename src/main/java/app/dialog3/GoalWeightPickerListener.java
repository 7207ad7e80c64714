/*
 * Handles a unit change for a dialog that shows both a goal and a current value, each as an
 * integer picker plus a decimal picker. It parses the unit from unitValues, rebuilds the goal's
 * integer list and selection from goalWeight, and keeps the unit picker scrolled to the chosen
 * index. It then rebuilds the value pickers from weight in the same way. Both pairs share the
 * dialog's decimalValues, which is read but not rebuilt here. Unlike GoalUnitPickerListener,
 * integers missing from the list fall back to the first entry instead of being clamped.
 */
package app.dialog3;

import app.backup.AppContextHolder;
import app.utils.MathUtils;
import zalledex.armworkoutformen.armexercises.R;
import kotlin.collections.ArraysKt;
import com.cytevex.widget.picker.NumberPickerView;
import com.cytevex.widget.picker.WeightGoalDialog;
import kotlin.UninitializedPropertyAccessException;
import permission.guide.UnitConverter;
import range.ValueRange;

public final class GoalWeightPickerListener implements NumberPickerView.OnValueChangeListener {
   public final WeightGoalDialog dialog;

   public GoalWeightPickerListener(WeightGoalDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onValueChange(NumberPickerView picker, int oldValue, int newValue) {
      WeightGoalDialog dialog = this.dialog;
      // resetPickers runs while the unit field still holds the previous unit.
      dialog.resetPickers();
      String[] unitValues = dialog.unitValues;
      if(unitValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property unitValues has not been initialized");
      }

      // newValue indexes unitValues directly and must be within its bounds; unitValues must
      // already be assigned, or the lateinit check throws.
      dialog.unit = UnitConverter.parseUnitCode(unitValues[newValue]);
      // The goal is converted from goalWeight each time, so switching units back and forth does not
      // drift.
      dialog.displayGoalWeight = UnitConverter.convertValue(dialog.goalWeight, dialog.unit);
      // The goal list spans the same range as the value list.
      double min = dialog.range.min;
      // upper bound is the range max
      dialog.integerValues2 = AppContextHolder.buildIntegerValues(min, dialog.range.max, UnitConverter.isMetricUnit(dialog.unit));
      NumberPickerView goalPicker = (NumberPickerView)dialog.findViewById(R.id.integerPicker2);
      String[] goalValues = dialog.integerValues2;
      if(goalValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property integerValues2 has not been initialized");
      }

      // Labels, then max index, then selection: setting the max to length - 1 after the labels
      // keeps the later setValue index inside the new list.
      goalPicker.updateDisplayedValues(goalValues);
      goalPicker = (NumberPickerView)dialog.findViewById(R.id.integerPicker2);
      goalValues = dialog.integerValues2;
      if(goalValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property integerValues2 has not been initialized");
      }

      goalPicker.setMaxValue(goalValues.length - 1);
      goalPicker = (NumberPickerView)dialog.findViewById(R.id.integerPicker2);
      goalValues = dialog.integerValues2;
      if(goalValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property integerValues2 has not been initialized");
      }

      // Math.max turns indexOf's -1 into 0. Example: if the formatted goal integer is not among
      // the labels, the first entry is selected instead of index -1.
      goalPicker.setValue(Math.max(ArraysKt.indexOf(goalValues, MathUtils.formatIntegerPart(dialog.displayGoalWeight, 0, 1)), 0));
      NumberPickerView goalDecimalPicker = (NumberPickerView)dialog.findViewById(R.id.decimalPicker2);
      String[] decimalValues = dialog.decimalValues;
      if(decimalValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property decimalValues has not been initialized");
      }

      // The goal decimal picker is driven by the same decimalValues list as the value decimal
      // picker.
      goalDecimalPicker.setValue(ArraysKt.indexOf(decimalValues, MathUtils.getDecimalPart(dialog.displayGoalWeight)));
      NumberPickerView unitPicker = (NumberPickerView)dialog.findViewById(R.id.unitPicker1);
      // Scrolls the unit picker from its current index to newValue, so it shows the unit just
      // applied.
      unitPicker.scrollToValue(unitPicker.getValue(), newValue, false);
      // From here the value pickers are rebuilt as the goal pickers were above, starting from the
      // stored weight.
      dialog.displayWeight = UnitConverter.convertValue(dialog.weight, dialog.unit);
      ValueRange range;
      String[] builtValues;
      // Both branches pass the same range and differ only in the metric flag.
      if(UnitConverter.isMetricUnit(dialog.unit)) {
         range = dialog.range;
         builtValues = AppContextHolder.buildIntegerValues(range.min, range.max, true);
      } else {
         range = dialog.range;
         builtValues = AppContextHolder.buildIntegerValues(range.min, range.max, false);
      }

      dialog.integerValues = builtValues;
      NumberPickerView integerPicker = (NumberPickerView)dialog.findViewById(R.id.integerPicker1);
      String[] integerValues = dialog.integerValues;
      if(integerValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property integerValues has not been initialized");
      }

      integerPicker.updateDisplayedValues(integerValues);
      integerPicker = (NumberPickerView)dialog.findViewById(R.id.integerPicker1);
      integerValues = dialog.integerValues;
      if(integerValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property integerValues has not been initialized");
      }

      integerPicker.setMaxValue(integerValues.length - 1);
      integerPicker = (NumberPickerView)dialog.findViewById(R.id.integerPicker1);
      integerValues = dialog.integerValues;
      if(integerValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property integerValues has not been initialized");
      }

      // Same fallback as for the goal: an integer missing from the list selects the first entry.
      integerPicker.setValue(Math.max(ArraysKt.indexOf(integerValues, MathUtils.formatIntegerPart(dialog.displayWeight, 0, 1)), 0));
      NumberPickerView decimalPicker = (NumberPickerView)dialog.findViewById(R.id.decimalPicker1);
      decimalValues = dialog.decimalValues;
      if(decimalValues == null) {
         throw new UninitializedPropertyAccessException("lateinit property decimalValues has not been initialized");
      }

      decimalPicker.setValue(ArraysKt.indexOf(decimalValues, MathUtils.getDecimalPart(dialog.displayWeight)));
   }
}
