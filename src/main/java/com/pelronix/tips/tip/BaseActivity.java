package com.pelronix.tips.tip;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelronix.tips.R;
import com.pelronix.tips.utils.Logger;

/**
 * Base of the tips screens: sets the layout, takes a Toolbar with id toolbar as the action bar
 * when the layout has one, then runs initView, initData and initActionBar in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract String getPageName();

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initActionBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) toolbar);
        }
        Logger.log("onCreate " + getPageName());
        initView();
        initData();
        initActionBar();
    }
}
