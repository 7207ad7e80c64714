package actions;

import android.content.DialogInterface;

import com.zaldadex.daily.DailySettingActivity;

/**
 * "Save" of the unsaved-changes dialog of the daily card order: stores the order and closes.
 */
public final class SaveClickListener implements DialogInterface.OnClickListener {
    public final DailySettingActivity activity;

    public SaveClickListener(DailySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.saveSequence();
    }
}
