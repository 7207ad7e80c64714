/*
 * Click action on the weight text. It opens WeightGoalDialog, seeded with the last entered weight
 * in the current unit. WeightPickCallback is attached to receive the chosen start and goal. It
 * returns Unit, as Function1 requires.
 */
package app.calendar;

import android.widget.TextView;

import com.cytevex.widget.picker.WeightGoalDialog;

import kotlin.jvm.functions.Function1;
import health.HealthPrefs;
import kotlin.Unit;
import permission.guide.UnitConverter;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;

public final class WeightGoalDialogAction extends Lambda implements Function1 {
   public final DailyFragment fragment;

   public WeightGoalDialogAction(DailyFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object arg) {
      TextView view = (TextView)arg;
      int unit = HealthPrefs.getWeightUnit();
      // The weight is kept in a Ref, so WeightPickCallback later reads the same value the dialog
      // was opened with.
      Ref.DoubleRef weightHolder = new Ref.DoubleRef();
      weightHolder.element = HealthPrefs.getLastInputWeightValue2();
      // A stored value of exactly 0.0 counts as no weight recorded.
      boolean noWeight = weightHolder.element == 0.0;

      // Without a recorded weight, start from a default based on gender
      if (noWeight) {
         // If getGender2 returns 2 the default is 55, otherwise 75. Both are passed through
         // UnitConverter.roundWeight with 1.
         if (HealthPrefs.getGender2() == 2) {
            weightHolder.element = UnitConverter.roundWeight(55.0, 1);
         } else {
            weightHolder.element = UnitConverter.roundWeight(75.0, 1);
         }
      }

      // null and 8 are passed to the dialog as shown. The listener is set after construction and
      // before show, so every goal change reaches WeightPickCallback.
      WeightGoalDialog dialog = new WeightGoalDialog(this.fragment.getHostActivity(), weightHolder.element, unit, null, 8);
      dialog.goalChangeListener = new WeightPickCallback(this.fragment, weightHolder);
      dialog.show();
      return Unit.INSTANCE;
   }
}
