package zalledex.armworkoutformen.armexercises.ui.activity.setting;

import android.widget.RadioGroup;

import app.fit.AbTestPrefs;

/**
 * Stores the checked option of the debug A/B test screen as the test version: the options stand
 * in version order (N, Y1, Y2, Y3, Y1+Y2, Y1+Y3, Y2+Y3, Y1+Y2+Y3), so the version is the option's
 * place in the group.
 */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int version = group.indexOfChild(group.findViewById(checkedId));
        if (version >= 0) {
            AbTestPrefs.setVersion(group.getContext(), version);
        }
    }
}
