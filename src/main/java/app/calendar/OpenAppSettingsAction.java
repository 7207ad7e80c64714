/*
 * Dialog callback that, on confirm, opens the system app-details settings screen for this app. It
 * then marks the fragment as waiting for the step permission. Cancel does nothing.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.dialog2.DialogCallback;
import app.pedometer.util.PedometerHelper;

public final class OpenAppSettingsAction implements DialogCallback {
   public final DailyHomeFragment fragment;

   public OpenAppSettingsAction(DailyHomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onConfirm() {
      Context context = this.fragment.getHostActivity();
      Intent intent = new Intent();
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      // New task, no history, excluded from recents
      intent.addFlags(268435456);
      intent.addFlags(1073741824);
      intent.addFlags(8388608);
      // A package URI built from the host's package name selects this app's details page.
      intent.setData(Uri.fromParts("package", context.getPackageName(), null));
      PedometerHelper.startActivitySafely(context, intent);
      // The flag is set whether or not startActivitySafely managed to open the screen, since its
      // result is not checked.
      this.fragment.waitingForStepPermission = true;
   }
}
