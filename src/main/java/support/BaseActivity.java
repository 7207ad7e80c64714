package support;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Host of the support fragments (support.BaseFragment): back presses go to the visible fragment
 * first, then pop the back stack or finish.
 */
public class BaseActivity extends SupportActivity {

    /** Replaces the root fragment (put in by supportDelegate.loadRootFragment) with toFragment. */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        supportDelegate.replaceFragment(toFragment, addToBackStack);
    }
}
