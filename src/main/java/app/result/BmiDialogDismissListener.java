/*
 * Runs when the weight/height dialog is dismissed, whether by its cancel button or any other way.
 * It hands the stored BMIView and label to the adapter, then either requests fitness permission
 * with a GoogleFitCallback or syncs all health data at once. In every case it finishes by
 * refreshing adapter item 3.
 */
package app.result;

import android.content.DialogInterface;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.ui.adapter.exercises.ResultAdapter;

import com.cytevex.widget.bmi.BMIView;

/**
 * Refreshes the BMI views when the weight/height dialog closes, then connects
 * to Google Fit or syncs the health data directly.
 */
public final class BmiDialogDismissListener implements DialogInterface.OnDismissListener {
   public final ResultAdapter adapter;
   public final BMIView bmiView;
   public final TextView bmiTv;

   public BmiDialogDismissListener(ResultAdapter adapter, BMIView bmiView, TextView bmiTv) {
      this.adapter = adapter;
      this.bmiView = bmiView;
      this.bmiTv = bmiTv;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      adapter.updateBmiView(bmiView, bmiTv);
      if (app.fit.GoogleFitHelper.INSTANCE.shouldRequestFit(adapter.activity, true)) {
         fit.DeviceUtils.requestFitPermission(adapter.activity, new GoogleFitCallback(adapter));
      } else {
         health.HealthDataManager.INSTANCE.syncAll(adapter.activity);
      }
      // Item 3 is refreshed on both branches; in the permission branch GoogleFitCallback also
      // refreshes it from onSuccess and onFailure.
      adapter.refreshNotifyItemChanged(3);
   }
}
