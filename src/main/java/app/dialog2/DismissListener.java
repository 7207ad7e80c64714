/*
 * Dialog dismissal listener that holds a PermissionRowBinder; on dismiss it only checks that this
 * reference is non-null.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.Objects;

public class DismissListener implements DialogInterface.OnDismissListener {
   /**
    * Supplied once at construction and checked on every dismissal.
    */
   public final PermissionRowBinder callback;

   public DismissListener(PermissionRowBinder callback) {
      this.callback = callback;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      // Dismissal throws NullPointerException when no PermissionRowBinder was supplied.
      Objects.requireNonNull(callback);
      boolean isDialog = dialog instanceof Dialog;
   }
}
