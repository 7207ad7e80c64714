/*
 * Routes one click to one of three actions picked by type: 0 opens DebugAdActivity from a
 * DebugActivity, 1 skips a RestFragment's rest, and any other value saves a DailySettingActivity's
 * sequence.
 */
package app.debug;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.challenge.RestFragment;

import zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugAdActivity;

import com.zaldadex.daily.DailySettingActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    /**
     * Cast in onClick to the class that type selects; a target of another class throws
     * ClassCastException on click.
     */
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Activity activity = (DebugActivity) this.target;
                activity.startActivity(new Intent(activity, DebugAdActivity.class));
                return;
            }
            case 1: {
                RestFragment fragment = (RestFragment) this.target;
                fragment.skipRest();
                return;
            }
            // Any type other than 0 or 1, including negative values, lands here.
            default: {
                DailySettingActivity activity = (DailySettingActivity) this.target;
                activity.saveSequence();
                return;
            }
        }
    }
}
