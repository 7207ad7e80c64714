/*
 * Holds the state for one group of rows. ContainerView.populate writes the public fields and adds
 * the header, row views and dividers directly. This class supplies the defaults in init and maps
 * descriptors to row views.
 */
package com.cytevex.widget.setting.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import zalledex.armworkoutformen.armexercises.R;

import com.cytevex.widget.setting.base.BaseRowView;

import java.util.ArrayList;

import settingbase.RowDescriptor;

import settingrows.AccountRowDescriptor;
import settingrows.NormalRowDescriptor;
import settingrows.OnRowChangedListener;
import settingrows.TextRowDescriptor;
import settingrows.ToggleRowDescriptor;

/**
 * A rounded card that holds one group of setting rows.
 */
public class GroupView extends RoundLinearLayout {

    public Context context;
    public int titleResId;
    public int horizontalPadding;
    public ArrayList<RowDescriptor> rows;
    public boolean showDividers;
    public int dividerColorResId;
    public OnRowChangedListener listener;

    /**
     * -1 means no side padding was configured; populate then keeps the 20dp horizontalPadding from
     * init.
     */
    public int sidePadding = -1;
    public int headerColor;
    public int headerSize;
    public Typeface headerStyle;
    /**
     * Header bottom padding in dp, overwritten by populate from the group descriptor.
     */
    public int headerBottomPadding = 16;
    public int cornerRadius;
    public int backgroundResId;
    public int dividerMarginLeft = -1; //分割线左边间距
    public int dividerMarginRight = -1; //分割线右边间距
    public GroupDescriptor rowConfig;

    /**
     * Called from both constructors after RoundLinearLayout has set its own radius, so
     * setRadius(15) replaces it with 15dp. horizontalPadding becomes 20dp in pixels, which is 60
     * at density 3.
     */
    public final void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.setting_background_color);
        horizontalPadding = (int) (20 * (context.getResources().getDisplayMetrics().density));
        setRadius(15);
    }

    public GroupView(Context context) {
        super(context);
        init(context);
    }

    public GroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Checks descriptor types in order and returns the first match. An unknown type yields null,
     * which populate turns into an IllegalArgumentException when no factory view was supplied
     * either.
     */
    public final BaseRowView createRowView(RowDescriptor descriptor) {
        BaseRowView rowView = null;

        if (descriptor instanceof NormalRowDescriptor) {
            rowView = new NormalRowView(context);
        } else if (descriptor instanceof ToggleRowDescriptor) {
            rowView = new ToggleRowView(context);
        } else if (descriptor instanceof TextRowDescriptor) {
            rowView = new TextRowView(context);
        } else if (descriptor instanceof AccountRowDescriptor) {
            rowView = new AccountRowView(context);
        }

        return rowView;
    }
}
