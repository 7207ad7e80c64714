/*
 * Stores weight unit 0 in HealthPrefs and redraws the unit labels and weight field through the
 * adapter; MetricClickListener does the same with unit 1.
 */
package app.result;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.ui.adapter.exercises.ResultAdapter;

/**
 * Weight unit toggle; selects unit 0 and refreshes the weight views.
 */
public final class ImperialClickListener implements View.OnClickListener {
   public final ResultAdapter adapter;
   public final TextView kgTv;
   public final TextView lbTv;
   public final EditText weightEt;

   public ImperialClickListener(ResultAdapter adapter, TextView kgTv, TextView lbTv, EditText weightEt) {
      this.adapter = adapter;
      this.kgTv = kgTv;
      this.lbTv = lbTv;
      this.weightEt = weightEt;
   }

   @Override
   public final void onClick(View v) {
      adapter.isInitialized = false;
      // The unit is saved before refreshWeightViews is called, so any HealthPrefs read made during
      // the refresh already sees unit 0.
      health.HealthPrefs.setWeightUnit(0);
      adapter.refreshWeightViews(kgTv, lbTv, weightEt);
   }
}
