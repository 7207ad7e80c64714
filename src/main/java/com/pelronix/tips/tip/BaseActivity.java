package com.pelronix.tips.tip;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelronix.tips.R;
import com.pelronix.tips.utils.Logger;

/**
 * Base of the tips screens: sets the layout, takes a Toolbar with id toolbar as the action bar
 * when the layout has one, then runs the screen's hooks: findViews and initView look up views,
 * initViews and initData fill them, initActionBar and setupActionBar set up the action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The bar holding the toolbar (id appBar), when the layout has one. */
    public View appBar;

    public abstract String getPageName();

    public abstract int getLayoutId();

    public void findViews() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initActionBar() {
    }

    public void setupActionBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        appBar = findViewById(R.id.appBar);
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) toolbar);
        }
        Logger.log("onCreate " + getPageName());
        findViews();
        initView();
        initViews();
        initData();
        initActionBar();
        setupActionBar();
    }
}
