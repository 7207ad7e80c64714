package actions;

import android.content.DialogInterface;

import com.zaldadex.daily.DailySettingActivity;

/**
 * "Cancel" of the unsaved-changes dialog of the daily card order: leaves without saving.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final DailySettingActivity activity;

    public CancelClickListener(DailySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DailySettingActivity.exitWithoutSaving(this.activity, dialog, which);
    }
}
