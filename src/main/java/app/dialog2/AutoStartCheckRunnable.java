/*
 * Switches the auto-start row of a PermissionGuideDialog to its clicked icon and check image. The
 * dialog posts it 100 ms after an auto-start row click.
 */
package app.dialog2;

import zalledex.armworkoutformen.armexercises.R;

public class AutoStartCheckRunnable implements Runnable {
    public final PermissionGuideDialog dialog;

    public AutoStartCheckRunnable(PermissionGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.autoStartIcon.setImageResource(R.drawable.vector_ic_pop_auto_start_clicked);
        dialog.autoStartCheck.setImageResource(R.drawable.vector_ic_check);
    }
}
