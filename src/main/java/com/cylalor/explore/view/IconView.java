package com.cylalor.explore.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Icon of an explore item: a small CoverView.
 */
public class IconView extends CoverView {

    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
