package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsHelper;

import app.events.EventTracker;
import app.events.EventTrackingListener;

/**
 * Base of the app's fragments: inflates getLayoutId, then runs initView and initData once the view
 * exists. While the fragment lives it receives, through onEvent, the app events named by
 * getEventNames.
 */
public abstract class BaseFragment extends Fragment {
    public Activity mActivity;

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
        initTracker();
        initView();
        initData();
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
}
