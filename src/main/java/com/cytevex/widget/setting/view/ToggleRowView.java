/*
 * A settings row that shows a title and a switch. initViews inflates a left-to-right or
 * right-to-left layout into the row and caches its child views. bind casts the descriptor to
 * ToggleRowDescriptor, applies its height, padding and title styling, and resets the icon,
 * subtitle and switch. A click anywhere on the row flips the switch, then notifies the row
 * listener and the descriptor's action handler. bind and onClick use the views found by initViews.
 */
package com.cytevex.widget.setting.view;

import display.DimensionUtils;

import layoutdirection.LayoutDirectionUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import zalledex.armworkoutformen.armexercises.R;

import com.cytevex.widget.setting.base.BaseRowView;

import rowmodel.RowActionHandler;
import rowmodel.RowDescriptor;

import rowsupport.OnRowChangedListener;
import rowsupport.ToggleRowDescriptor;

public class ToggleRowView extends BaseRowView implements View.OnClickListener {
    public ImageView icon;
    public TextView title;
    public TextView subTitle;
    public SwitchCompat switchBtn;

    public ToggleRowView(Context context) {
        super(context);
    }

    public ToggleRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initViews() {
        // The right-to-left case inflates a separate layout, and either layout's children attach
        // directly to this row.
        if (LayoutDirectionUtils.isRtl(context)){
            LayoutInflater.from(context).inflate(R.layout.widget_toggle_row_rtl, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.widget_toggle_row, this);
        }
        // These are the defaults of 64dp height and 20dp side padding, which bind replaces only
        // when the descriptor gives positive values.
        setMinimumHeight(DimensionUtils.dpToPx(getContext(), 64.0F));
        setPadding(DimensionUtils.dpToPx(getContext(), 20.0F), 0,
                DimensionUtils.dpToPx(getContext(), 20.0F), 0);
        setGravity(Gravity.CENTER_VERTICAL);

        icon = findViewById(com.iab.omid.library.inmobi.R.id.icon);
        title = findViewById(com.iab.omid.library.inmobi.R.id.title);
        subTitle = findViewById(R.id.sub_title);
        switchBtn = findViewById(R.id.switch_btn);
    }

    @Override
    public final void bind(RowDescriptor descriptor) {
        // Passing any other descriptor type throws ClassCastException here; the stored descriptor
        // is cast again in onClick.
        ToggleRowDescriptor d = (ToggleRowDescriptor) descriptor;
        this.descriptor = d;
        applyRippleBackgroundWithPressColor();

        // A value of zero or below keeps the 64dp default; for example, minHeightDp 48 gives a
        // 48dp minimum height.
        if (d.minHeightDp > 0) {
            setMinimumHeight(DimensionUtils.dpToPx(getContext(), d.minHeightDp + 0 + 0));
        }

        if (d.horizontalPaddingDp > 0) {
            setPadding(DimensionUtils.dpToPx(getContext(), d.horizontalPaddingDp), DimensionUtils.dpToPx(getContext(), 0),
                    DimensionUtils.dpToPx(getContext(), d.horizontalPaddingDp), DimensionUtils.dpToPx(getContext(), 0));
        }

        icon.setVisibility(View.GONE);

        title.setText("");
            if (d.titleTextSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, d.titleTextSize);
            }
            // titleColor is read as a color resource id, so a negative value skips recoloring.
            if (d.titleColor >= 0) {
                title.setTextColor(getResources().getColor(d.titleColor));
            }
            Typeface typeface = d.titleTypeface;
            if (typeface != null) {
                title.setTypeface(typeface);
            }

            subTitle.setVisibility(View.GONE);

        // Each bind starts the switch unchecked, so a reused row does not keep a previous checked
        // state.
        switchBtn.setChecked(false);

            setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Toggling before the callbacks run lets the listener and handler see the new checked
        // state.
        switchBtn.toggle();
        OnRowChangedListener rowListener = listener;
        if (rowListener != null) {
            rowListener.onRowChanged();
        }

        RowActionHandler handler = ((ToggleRowDescriptor) descriptor).actionHandler;
        if (handler != null) {
            handler.onAction();
        }
    }

    @Override
    public String getContent() {
        // The content is the fixed string "false", independent of the switch.
        return String.valueOf(false);
    }
}
