package com.zaldadex.workout.base;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

/**
 * Base of the workout fragments hosted by a WorkoutSupportActivity: tells a fragment when the
 * user can see it, lets it take back presses and keeps its child fragments (tabs) by class.
 */
public abstract class WorkoutSupportFragment extends BaseObserverFragment implements ISupportFragment {

    public final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);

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
}
