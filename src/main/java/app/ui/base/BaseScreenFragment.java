package app.ui.base;

import app.base.BaseFragment;

public abstract class BaseScreenFragment extends BaseFragment {

    /**
     * clearViewCache() runs on every onDestroyView(), after the superclass has handled it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

}
