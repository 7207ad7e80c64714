package com.zaldadex.workout.base;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;

public abstract class BaseMainActivity extends WorkoutSupportActivity {

    /**
     * This replaces the onBackPressed listener set by the base call, so toolbar navigation goes to
     * supportDelegate.onBackPressedSupport() instead.
     */
    @Override
    public void setNavigationIcon(@DrawableRes int navigationIcon) {
        super.setNavigationIcon(navigationIcon);
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    supportDelegate.onBackPressedSupport();
                }
            });
        }
    }
}
