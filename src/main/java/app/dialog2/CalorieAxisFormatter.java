/*
 * Turns chart axis values into labels by using each value as an index into the label list held by
 * a CalorieChartLayout. Any failure yields an empty label rather than an exception.
 */
package app.dialog2;

import zalledex.armworkoutformen.armexercises.view.CalorieChartLayout;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CalorieAxisFormatter extends ValueFormatter {
   public final CalorieChartLayout chartLayout;

   public CalorieAxisFormatter(CalorieChartLayout chartLayout) {
      this.chartLayout = chartLayout;
   }

   @Override
   public String getFormattedValue(float v) {
      String str = "";
      try {
         List axisValues = this.chartLayout.mXVals;
         str = "";
         // A null label list throws inside the try, so the catch below turns it into an empty
         // label.
         if (axisValues == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mXVals");
            throw null;
         } else {
            // The float is truncated to an index, so 2.7 reads element 2. An index outside the
            // list throws, and the catch returns "".
            Object value = axisValues.get((int) v);
            str = "";
            // A null element keeps the empty label, and a non-String element fails the cast, which
            // also ends in "".
            if (value != null) {
               str = (String)value;
            }

            return str;
         }
      } catch (Exception e) {
         e.printStackTrace();
         return str;
      }
   }
}
