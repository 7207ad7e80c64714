package mvp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Puts a screen's fragments into their containers, tagged with their class name so that
 * SupportHelper.findFragment finds them again after the screen is recreated.
 */
public class FragmentSwitcher {
    public final FragmentActivity activity;

    public FragmentSwitcher(FragmentActivity activity) {
        this.activity = activity;
    }

    public void addFragment(int containerId, Fragment fragment, boolean show, boolean addToBackStack) {
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag);
        if (!show) {
            transaction.hide(fragment);
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }
}
