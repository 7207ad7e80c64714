package support;

import android.content.Context;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the water plan's fragments, hosted by a support.BaseActivity: _mActivity is the host,
 * start puts a fragment over this one, and onBackPressed may take the back press.
 */
public class BaseFragment extends SupportFragment {

    public BaseActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (BaseActivity) context;
    }

    /**
     * True when the fragment handled the back press; false lets the host pop or finish.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public final boolean onBackPressedSupport() {
        return onBackPressed();
    }
}
