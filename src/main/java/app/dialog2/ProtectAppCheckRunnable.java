/*
 * Marks the protect-app row of a PermissionGuideDialog as tapped and shows its clicked icon and
 * check, the same steps as markProtectAppChecked. The dialog posts it 100 ms after a protect row
 * click.
 */
package app.dialog2;

import zalledex.armworkoutformen.armexercises.R;

public class ProtectAppCheckRunnable implements Runnable {
    public final PermissionGuideDialog dialog;

    public ProtectAppCheckRunnable(PermissionGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.protectClicked = true;
        dialog.protectIcon.setImageResource(R.drawable.vector_ic_pop_protect_app_clicked);
        dialog.protectCheck.setImageResource(R.drawable.vector_ic_check);
    }
}
