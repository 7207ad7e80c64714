package com.cylalor.thirtydaylib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import zalledex.armworkoutformen.armexercises.R;

/**
 * Base of the 30-day library's screens: the content view from getLayoutId, then initViews, the
 * layout's toolbar (if it has one) as the action bar, and initData. pageTag is the screen's name
 * for its analytics events.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public String pageTag;

    /** Whether the screen shows its banner ad (set before onCreate; the screen loads the banner). */
    public boolean showBannerAd;

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void initData() {
    }

    public abstract String getPageName();

    public void updateActionBar() {
    }

    /** The legacy LW screens look up their views here, before initViews. */
    public void findViews() {
    }

    /** The legacy LW screens set the action bar's title here, once the toolbar is set. */
    public void setupActionBar() {
    }

    /** Called as the screen is destroyed. */
    public void onClose() {
    }

    /** The share screen looks up its views here, beside findViews. */
    public void initView() {
    }

    /** The share screen's toolbar hook, beside setupActionBar. */
    public void setToolbar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageTag = getPageName();
        setContentView(getLayoutId());
        findViews();
        initView();
        initViews();
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        setupActionBar();
        setToolbar();
        initData();
    }

    @Override
    protected void onDestroy() {
        onClose();
        super.onDestroy();
    }
}
