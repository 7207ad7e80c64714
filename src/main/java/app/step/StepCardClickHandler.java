package app.step;

import android.content.Intent;
import android.view.View;

import zalledex.armworkoutformen.armexercises.ui.activity.report.StepDetailActivity;

import app.calendar.DailyHomeFragment;
import app.settings.AppPreferences;

/**
 * The step card of the daily screen: while step tracking is on, opens the step detail screen
 * (request 1000, which redraws the step card when it comes back).
 */
public final class StepCardClickHandler implements View.OnClickListener {
    public final DailyHomeFragment fragment;
    public final int type;

    public StepCardClickHandler(DailyHomeFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.isAdded()) {
            return;
        }
        if (AppPreferences.instance.getHasOpenStep()) {
            fragment.startActivityForResult(new Intent(fragment.getHostActivity(), StepDetailActivity.class), 1000);
        }
    }
}
