package support;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

/**
 * Base of the water plan's fragments, hosted by a support.BaseActivity: _mActivity is the host,
 * start puts a fragment over this one, and onBackPressed may take the back press.
 */
public class BaseFragment extends Fragment implements ISupportFragment {

    public final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);
    public BaseActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (BaseActivity) context;
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public void onResume() {
        super.onResume();
        supportDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        supportDelegate.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        supportDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public final boolean isSupportVisible() {
        return supportDelegate.isSupportVisible();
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

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void start(ISupportFragment toFragment) {
        supportDelegate.start(toFragment);
    }
}
