package zalledex.armworkoutformen.armexercises.permission;

import android.content.Context;

import zalledex.armworkoutformen.armexercises.R;

/**
 * Tells that the step permission was turned down for good: confirming hands on to the listener, which opens this app's system settings.
 */
public final class HealthPermissionGoToSetDialog extends HealthPermissionDialog {

    public HealthPermissionGoToSetDialog(Context context) {
        super(context, R.string.c1_step_permission_settings_tip, R.string.c1_go_to_settings);
    }
}
