/*
 * Compound list row that inflates a left-to-right or right-to-left layout and gives itself the
 * theme's selectable-item background. It exposes its icon, title and short-content child views as
 * public fields for callers to fill. setIconSize can resize the icon to a square after
 * construction.
 */
package com.cylalor.explore.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;

import com.google.android.gms.internal.ads.DensityUtils;

public class SubListView extends RelativeLayout {
    public CoverView iconView;
    public TextView titleView, shortContentView;

    public SubListView(Context context) {
        super(context);
        initView(context);
    }

    public SubListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // The layout direction is chosen once, at construction, from TimeUtils.isRtl; a later
        // direction change does not reinflate the row.
        int layoutId = TimeUtils.isRtl(context) ? R.layout.explore_sub_list_view_rtl : R.layout.explore_sub_list_view;
        LayoutInflater.from(context).inflate(layoutId, this);
        TypedValue mTypedValue = new TypedValue();
        // Resolving the attribute first gives the theme's resource id for it; reading that id as a
        // styled attribute then yields the actual drawable used as the touch-feedback background.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                mTypedValue, true);
        int[] attribute = new int[]{android.R.attr.selectableItemBackground};
        TypedArray array = getContext().getTheme().obtainStyledAttributes(mTypedValue.resourceId,
                attribute);
        Drawable drawable = array.getDrawable(0);
        // The TypedArray is released as soon as index 0 has been read, so it must not be read
        // again after this line.
        array.recycle();
        this.setBackground(drawable);
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        shortContentView = findViewById(R.id.tv_short_content);
    }

    /**
     * Sets both width and height of the icon to sizeDp converted to pixels, so 48 gives a 48dp
     * square. A zero or negative size, or a missing icon view, leaves the layout unchanged.
     */
    public void setIconSize(int sizeDp){
        if(sizeDp > 0){

            if(iconView != null) {
                // The cast requires the icon's parent to be a RelativeLayout. Editing and
                // reapplying the existing params keeps the icon's other layout rules intact.
                RelativeLayout.LayoutParams params = (LayoutParams) iconView.getLayoutParams();
                params.width = DensityUtils.dpToPx(getContext(), (float) sizeDp);
                params.height = DensityUtils.dpToPx(getContext(), (float) sizeDp);
                iconView.setLayoutParams(params);
            }
        }
    }
}
