package app.ui.base;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;

public abstract class BaseScreenFragment extends BaseFragment {

    /**
     * The inflated view, kept for the subclasses' view lookups; set before initView runs.
     */
    public View rootView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rootView = view;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView() {
        setupViews();
    }

    /**
     * Subclasses look up and wire their views here, once the view exists.
     */
    public void setupViews() {
    }

    /**
     * clearViewCache() runs on every onDestroyView(), after the superclass has handled it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

}
