/*
 * Base for every setting row view. Each constructor stores the context and then calls initViews,
 * so a subclass inflates its layout during construction and gets its data later through bind. A
 * row keeps the bound descriptor and the change listener, which subclasses read when clicked. It
 * can also give itself the theme's touch ripple as its background.
 */
package com.cytevex.widget.setting.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import settingbase.RowDescriptor;

import settingrows.OnRowChangedListener;

public abstract class BaseRowView<T extends RowDescriptor> extends LinearLayout {

    public final Context context;
    public T descriptor;
    public OnRowChangedListener listener;

    public BaseRowView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BaseRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BaseRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Runs inside the superclass constructor, before the subclass's own field initializers and
     * constructor body. A subclass field given an initializer would therefore overwrite whatever
     * initViews stored in it. The context field is already set when this runs.
     */
    public abstract void initViews();

    public abstract void bind(T descriptor);

    public T getDescriptor() {
        return descriptor;
    }

    public void setOnRowChangedListener(OnRowChangedListener listener) {
        this.listener = listener;
    }

    public final void applyRippleBackground() {
        // Obtain the selectableItemBackground drawable.
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        int[] attrs = new int[]{android.R.attr.selectableItemBackground};
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(outValue.resourceId, attrs);
        Drawable selectableItemBackground = typedArray.getDrawable(0);
        typedArray.recycle();
        setBackground(selectableItemBackground);
    }

    public String getContent() {
        return null;
    }
}
