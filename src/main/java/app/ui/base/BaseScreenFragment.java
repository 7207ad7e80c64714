package app.ui.base;

import app.base.BaseFragment;

public abstract class BaseScreenFragment extends BaseFragment {

    /**
     * Z0() runs on every r0(), after the superclass has handled it.
     */
    @Override
    public void r0() {
        super.r0();
        Z0();
    }

}
