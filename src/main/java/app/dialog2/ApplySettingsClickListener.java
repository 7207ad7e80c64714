/*
 * Saves whichever height, weight and unit values the settings dialog last captured in
 * SettingsDialogState, then closes that dialog. One shared instance serves every click.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.view.View;

import health.HealthPrefs;

public final class ApplySettingsClickListener implements View.OnClickListener {
    public static final ApplySettingsClickListener INSTANCE = new ApplySettingsClickListener();

    @Override
    public final void onClick(View view) {
        // Each value is saved only when it is non-null, so a setting the user never touched keeps
        // its stored preference.
        Number height = SettingsDialogState.lastHeight;
        if (height != null) {
            HealthPrefs.saveHeight(height.floatValue(), 0L, 2);
        }
        Number weight = SettingsDialogState.lastWeight;
        if (weight != null) {
            HealthPrefs.saveWeight(weight.floatValue());
        }
        Number heightUnit = SettingsDialogState.lastHeightUnit;
        if (heightUnit != null) {
            HealthPrefs.saveHeightUnit(heightUnit.intValue());
        }
        Number weightUnit = SettingsDialogState.lastWeightUnit;
        if (weightUnit != null) {
            HealthPrefs.saveWeightUnit(weightUnit.intValue());
        }
        // The dialog is dismissed only after every save has been made, and a missing dialog is
        // skipped.
        AlertDialog alertDialog = SettingsDialogState.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
