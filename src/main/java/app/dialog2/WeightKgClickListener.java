/*
 * Click handler for a weight-unit choice that saves unit code 1 through HealthPrefs, then has
 * MeasureInputs.InputHandler redraw the weight inputs and the height inputs from the same captured
 * views. The constructor only stores the context and nine views; nothing is read until a click.
 * Its counterpart, WeightLbClickListener, saves code 0 and otherwise does the same work.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import health.HealthPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class WeightKgClickListener implements View.OnClickListener {

   /**
    * Captured once at construction, so every click acts on these same instances.
    */
   public final Context context;
   public final TextView kgTv;
   public final TextView lbTv;
   public final EditText weightEt;
   public final TextView cmTv;
   public final TextView inTv;
   public final EditText heightEt;
   public final EditText heightInEt;
   public final TextView feetDotTv;
   public final TextView inDotTv;

   public WeightKgClickListener(Context context, TextView kgTv, TextView lbTv,
                         EditText weightEt, TextView cmTv, TextView inTv,
                         EditText heightEt, EditText heightInEt, TextView feetDotTv, TextView inDotTv) {
      this.context = context;
      this.kgTv = kgTv;
      this.lbTv = lbTv;
      this.weightEt = weightEt;
      this.cmTv = cmTv;
      this.inTv = inTv;
      this.heightEt = heightEt;
      this.heightInEt = heightInEt;
      this.feetDotTv = feetDotTv;
      this.inDotTv = inDotTv;
   }

   /**
    * The clicked view argument is not consulted, so the same update runs whichever view triggers
    * it.
    */
   @Override
   public final void onClick(View it) {
      Context context = this.context;
      TextView kgTv = this.kgTv;
      TextView lbTv = this.lbTv;
      EditText weightEt = this.weightEt;
      TextView cmTv = this.cmTv;
      TextView inTv = this.inTv;
      EditText heightEt = this.heightEt;
      EditText heightInEt = this.heightInEt;
      TextView feetDotTv = this.feetDotTv;
      TextView inDotTv = this.inDotTv;

      // Every captured reference is null-checked before anything is written, so a missing view
      // fails the click before the unit preference changes. The preference is saved before both
      // refreshes, so a refresh that reads the stored unit sees the new one.
      Intrinsics.checkNotNullParameter(context, "$context");
      Intrinsics.checkNotNullParameter(kgTv, "$kgTv");
      Intrinsics.checkNotNullParameter(lbTv, "$lbTv");
      Intrinsics.checkNotNullParameter(weightEt, "$weightEt");
      Intrinsics.checkNotNullParameter(cmTv, "$cmTv");
      Intrinsics.checkNotNullParameter(inTv, "$inTv");
      Intrinsics.checkNotNullParameter(heightEt, "$heightEt");
      Intrinsics.checkNotNullParameter(heightInEt, "$heightInEt");
      Intrinsics.checkNotNullParameter(feetDotTv, "$feetDotTv");
      Intrinsics.checkNotNullParameter(inDotTv, "$inDotTv");

      // Save the weight unit
      HealthPrefs.setWeightUnit(1);
      
      // Refresh weight views
      MeasureInputs.InputHandler.refreshWeightViews(context, kgTv, lbTv, weightEt);
      
      // Refresh height views as well
      MeasureInputs.InputHandler.refreshHeightViews(context, cmTv, inTv, heightEt, heightInEt, feetDotTv, inDotTv);
   }
}
