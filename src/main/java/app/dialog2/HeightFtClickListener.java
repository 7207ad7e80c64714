/*
 * Click handler for a height-unit choice that saves unit code 3 through HealthPrefs, then has
 * MeasureInputs.InputHandler redraw the height inputs and the weight inputs from the same captured
 * views. The constructor only stores the context and nine views; nothing is read until a click.
 * Code 3 is also the value HeightUnitChangeListener assigns for any picked label other than "cm".
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import health.HealthPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class HeightFtClickListener implements View.OnClickListener {

   /**
    * Captured once at construction, so every click acts on these same instances.
    */
   public final Context context;
   public final TextView cmTv;
   public final TextView inTv;
   public final EditText heightEt;
   public final EditText heightInEt;
   public final TextView feetDotTv;
   public final TextView inDotTv;
   public final TextView kgTv;
   public final TextView lbTv;
   public final EditText weightEt;

   public HeightFtClickListener(Context context, TextView cmTv, TextView inTv,
                         EditText heightEt, EditText heightInEt, TextView feetDotTv, TextView inDotTv,
                         TextView kgTv, TextView lbTv, EditText weightEt) {
      this.context = context;
      this.cmTv = cmTv;
      this.inTv = inTv;
      this.heightEt = heightEt;
      this.heightInEt = heightInEt;
      this.feetDotTv = feetDotTv;
      this.inDotTv = inDotTv;
      this.kgTv = kgTv;
      this.lbTv = lbTv;
      this.weightEt = weightEt;
   }

   /**
    * The clicked view argument is not consulted, so the same update runs whichever view triggers
    * it.
    */
   @Override
   public final void onClick(View it) {
      Context context = this.context;
      TextView cmTv = this.cmTv;
      TextView inTv = this.inTv;
      EditText heightEt = this.heightEt;
      EditText heightInEt = this.heightInEt;
      TextView feetDotTv = this.feetDotTv;
      TextView inDotTv = this.inDotTv;
      TextView kgTv = this.kgTv;
      TextView lbTv = this.lbTv;
      EditText weightEt = this.weightEt;

      // Every captured reference is null-checked before anything is written, so a missing view
      // fails the click before the unit preference changes. The preference is saved before both
      // refreshes, so a refresh that reads the stored unit sees the new one.
      Intrinsics.checkNotNullParameter(context, "$context");
      Intrinsics.checkNotNullParameter(cmTv, "$cmTv");
      Intrinsics.checkNotNullParameter(inTv, "$inTv");
      Intrinsics.checkNotNullParameter(heightEt, "$heightEt");
      Intrinsics.checkNotNullParameter(heightInEt, "$heightInEt");
      Intrinsics.checkNotNullParameter(feetDotTv, "$feetDotTv");
      Intrinsics.checkNotNullParameter(inDotTv, "$inDotTv");
      Intrinsics.checkNotNullParameter(kgTv, "$kgTv");
      Intrinsics.checkNotNullParameter(lbTv, "$lbTv");
      Intrinsics.checkNotNullParameter(weightEt, "$weightEt");

      // Set height unit to feet/inches
      HealthPrefs.setHeightUnit(3);
      
      // Refresh height views
      MeasureInputs.InputHandler.refreshHeightViews(context, cmTv, inTv, heightEt, heightInEt, feetDotTv, inDotTv);
      
      // Refresh weight views as well
      MeasureInputs.InputHandler.refreshWeightViews(context, kgTv, lbTv, weightEt);
   }
}
