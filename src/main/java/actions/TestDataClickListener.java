package actions;

import android.view.View;

import com.zaldadex.pedometer.utils.StepUtils;

import zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity;

/**
 * Debug screen rows that fill the app with test data. Type 1 ("generate test steps") replaces the
 * step records with three years of generated days.
 */
public final class TestDataClickListener implements View.OnClickListener {
    public final DebugActivity activity;
    public final int type;

    public TestDataClickListener(DebugActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 1) {
            StepUtils.generateTest(activity);
        }
    }
}
