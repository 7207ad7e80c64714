package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import analytics.AnalyticsHelper;

import me.yokeyword.fragmentation.SupportFragment;

import zalledex.armworkoutformen.armexercises.R;

import app.events.EventTracker;
import app.events.EventTrackingListener;

/**
 * Base of the app's fragments: inflates getLayoutId, then runs initData and initView once the view
 * exists. While the fragment lives it receives, through onEvent, the app events named by
 * getEventNames. The main screen's tabs are its child fragments, loaded, found and switched
 * through supportDelegate.
 */
public abstract class BaseFragment extends SupportFragment implements Toolbar.OnMenuItemClickListener {
    public Activity mActivity;
    /** The screen's toolbar, found by setupToolbar; null when its layout has none. */
    public Toolbar toolbar;

    private final EventTracker eventTracker = new EventTracker() {
        @Override
        public void trackEvent(String event, Object... args) {
            onEvent(event, args);
        }

        @Override
        public String[] getTrackedEvents() {
            String[] names = getEventNames();
            return names != null ? names : new String[0];
        }
    };
    private final EventTrackingListener eventListener = new EventTrackingListener(eventTracker);

    public abstract int getLayoutId();

    /**
     * Runs before initView, for subclasses that set up a receiver their views attach to.
     */
    public void initTracker() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public String[] getEventNames() {
        return new String[0];
    }

    public void onEvent(String event, Object... args) {
    }

    /**
     * Drops the views a subclass looked up and kept; runs when the view is destroyed.
     */
    public void clearViewCache() {
    }

    /**
     * Drops views a subclass cached itself (the history screens' name for it).
     */
    public void clearCachedViews() {
    }

    public Activity getMActivity() {
        return mActivity;
    }

    public Activity getHostActivity() {
        return mActivity;
    }

    /**
     * The view that onCreateView inflated; null before it and after onDestroyView.
     */
    public View getRootView() {
        return getView();
    }

    /**
     * Sets the host screen's title; subclasses set theirs in updateTitle.
     */
    public void setTitleText(CharSequence title) {
        if (mActivity != null) {
            mActivity.setTitle(title);
        }
    }

    public void updateTitle() {
    }

    /**
     * Settings screens build their rows here.
     */
    public void buildSettings() {
    }

    /**
     * Called once the user has removed the ads.
     */
    public void onAdRemoved() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.Companion.getInstance().register(eventListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        initTracker();
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.Companion.getInstance().unregister(eventListener);
    }

    /**
     * Finds the screen's toolbar (id toolbar in its layout); runs before initView. Subclasses add
     * their menu after calling it.
     */
    public void setupToolbar() {
        View view = getView();
        toolbar = view != null ? (Toolbar) view.findViewById(R.id.toolbar) : null;
    }

    public void setToolbarTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * Closes a dialog fragment this screen shows; true when one was closed.
     */
    public boolean dismissDialog() {
        return false;
    }
}
