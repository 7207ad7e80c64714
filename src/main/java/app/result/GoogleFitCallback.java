/*
 * Receives the outcome of the fitness permission request started by BmiDialogDismissListener. On
 * success it syncs all health data for the adapter's activity, and on failure it logs an analytics
 * event. Both outcomes then refresh adapter item 3, while start and dismiss notifications are
 * ignored.
 */
package app.result;

import zalledex.armworkoutformen.armexercises.ui.adapter.exercises.ResultAdapter;

import analytics.AnalyticsHelper;
import fit.FitCallback;

/**
 * Google Fit callback.
 */
public final class GoogleFitCallback implements FitCallback {
   public final ResultAdapter adapter;

   public GoogleFitCallback(ResultAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onSuccess() {
      health.HealthDataManager.INSTANCE.syncAll(adapter.activity);
      adapter.refreshNotifyItemChanged(3);
   }

   @Override
   public void onFailure() {
      AnalyticsHelper.Companion.getInstance().sendEvent("google_fit_event");
      adapter.refreshNotifyItemChanged(3);
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onDismiss() {
   }
}
