/*
 * Dialog callback whose confirm calls DailyHomeFragment.requestStepPermissionDefault with false
 * and mask 1. Cancel does nothing.
 */
package app.calendar;

import app.dialog2.DialogCallback;

public final class RefreshAction implements DialogCallback {
   public final DailyHomeFragment fragment;

   public RefreshAction(DailyHomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onConfirm() {
      DailyHomeFragment.requestStepPermissionDefault(this.fragment, false, 1);
   }
}
