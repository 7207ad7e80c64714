package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.Objects;

public class DismissListener implements DialogInterface.OnDismissListener {
   public final RewardedAdManager callback;

   public DismissListener(RewardedAdManager callback) {
      this.callback = callback;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      // Dismissal throws NullPointerException when no RewardedAdManager was supplied.
      Objects.requireNonNull(callback);
      boolean isDialog = dialog instanceof Dialog;
   }
}
