/*
 * Row inflated from widget_account_row, with a title, a subtitle and a right text that bind hides.
 * initView sets 20dp padding on all sides, and bind applies an AccountRowDescriptor. Styling comes
 * from the descriptor fields as they are named: textSize sets the side padding, shadowColor and
 * shadowRadius set the title's size and color resource, shadowX and shadowY set the subtitle's,
 * and the two typefaces set the fonts. Both text views are cleared on each bind.
 */
package com.zj.lib.setting.view;

import com.google.android.gms.internal.ads.DensityUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.zj.lib.setting.base.BaseRowView;

import app.text.style.TextStyle;

import rows.AccountRowDescriptor;

public final class AccountRowView extends BaseRowView implements View.OnClickListener {

    public TextView titleView;
    public TextView subTitleView;
    public TextView rightTextView;

    @Override
    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.widget_account_row, this);
        setPadding(
                DensityUtils.dpToPx(getContext(), 20),
                DensityUtils.dpToPx(getContext(), 20),
                DensityUtils.dpToPx(getContext(), 20),
                DensityUtils.dpToPx(getContext(), 20));
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = findViewById(R.id.title);
        subTitleView = findViewById(R.id.sub_title);
        // bind checks each of these for null, since findViewById returns null for an id absent
        // from the layout.
        rightTextView = findViewById(R.id.tv_right);
    }

    public AccountRowView(Context context) {
        super(context);
    }

    public AccountRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void bind(TextStyle descriptor) {
        // Any other descriptor type throws ClassCastException here.
        this.descriptor = (AccountRowDescriptor) descriptor;
        applySelectableBackground();
        // layout
        if (((AccountRowDescriptor) this.descriptor).textSize > 0) {
            // A positive textSize, in dp, replaces the 20dp sides and also sets top and bottom to
            // 0; for example, 16 at density 2 gives 32px on each side.
            setPadding(DensityUtils.dpToPx(getContext(), ((AccountRowDescriptor) this.descriptor).textSize),
                    0,
                    DensityUtils.dpToPx(getContext(), ((AccountRowDescriptor) this.descriptor).textSize),
                    0);
        }
        // title
        if (titleView != null) {
            // Title text is set to null; only its size, color and typeface come from the
            // descriptor.
            titleView.setText(null);
        }
        if (((AccountRowDescriptor) this.descriptor).shadowColor > 0 && titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((AccountRowDescriptor) this.descriptor).shadowColor);
        }
        if (((AccountRowDescriptor) this.descriptor).shadowRadius >= 0 && titleView != null) {
            // Color values are resource ids, applied when 0 or more.
            titleView.setTextColor(this.getResources().getColor(((AccountRowDescriptor) this.descriptor).shadowRadius));
        }
        if (((AccountRowDescriptor) this.descriptor).regularTypeface != null && titleView != null) {
            titleView.setTypeface(((AccountRowDescriptor) this.descriptor).regularTypeface);
        }
        // sub title
        if (subTitleView != null) {
            subTitleView.setText(null);
        }
        if (((AccountRowDescriptor) this.descriptor).shadowX > 0 && subTitleView != null) {
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((AccountRowDescriptor) this.descriptor).shadowX);
        }
        if (((AccountRowDescriptor) this.descriptor).shadowY >= 0 && subTitleView != null) {
            subTitleView.setTextColor(this.getResources().getColor(((AccountRowDescriptor) this.descriptor).shadowY));
        }
        if (((AccountRowDescriptor) this.descriptor).boldTypeface != null && subTitleView != null) {
            subTitleView.setTypeface(((AccountRowDescriptor) this.descriptor).boldTypeface);
        }
        // right text
        if (rightTextView != null) {
            rightTextView.setVisibility(GONE);
        }
        // Registered last, so a click can only happen once the descriptor is stored.
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            // Passes the descriptor's type to the container listener, then hands the whole
            // descriptor to the descriptor's own listener when it has one.
            listener.onRowClick(descriptor.type);
        }
        if (((AccountRowDescriptor) descriptor).listener != null) {
            ((AccountRowDescriptor) descriptor).listener.onStyleChanged(descriptor);
        }
    }
}
