package com.cytevex.widget.setting.view;

import dimension.DimensionUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.cytevex.widget.setting.base.BaseRowView;

import settingbase.RowDescriptor;

import settingrows.AccountRowDescriptor;

/**
 * Account entry row. The right text is never shown, and a click notifies the listener and then the
 * action handler.
 */
public final class AccountRowView extends BaseRowView implements View.OnClickListener {

    public TextView titleView;
    public TextView subTitleView;
    public TextView rightTextView;

    @Override
    public final void initViews() {
        // Inflates with this view as parent, so the views are children before the findViewById
        // calls below.
        LayoutInflater.from(context).inflate(R.layout.widget_account_row, this);
        // Default 20dp on all sides. Bind replaces it with zero vertical padding only when
        // itemPadding is positive.
        setPadding(
                DimensionUtils.dpToPx(getContext(), 20),
                DimensionUtils.dpToPx(getContext(), 20),
                DimensionUtils.dpToPx(getContext(), 20),
                DimensionUtils.dpToPx(getContext(), 20));
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = findViewById(R.id.title);
        subTitleView = findViewById(R.id.sub_title);
        rightTextView = findViewById(R.id.tv_right);
    }

    public AccountRowView(Context context) {
        super(context);
    }

    public AccountRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void bind(RowDescriptor descriptor) {
        // The caller must pass an AccountRowDescriptor, or this cast throws ClassCastException.
        this.descriptor = (AccountRowDescriptor) descriptor;
        applyRippleBackground();
        // layout
        if (((AccountRowDescriptor) this.descriptor).itemPadding > 0) {
            setPadding(DimensionUtils.dpToPx(getContext(), ((AccountRowDescriptor) this.descriptor).itemPadding),
                    0,
                    DimensionUtils.dpToPx(getContext(), ((AccountRowDescriptor) this.descriptor).itemPadding),
                    0);
        }
        // title
        if (titleView != null) {
            titleView.setText(null);
        }
        if (((AccountRowDescriptor) this.descriptor).titleSize > 0 && titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((AccountRowDescriptor) this.descriptor).titleSize);
        }
        // A color of -1 means unset and keeps the layout's color. Any value of 0 or more is used
        // as a color resource id.
        if (((AccountRowDescriptor) this.descriptor).titleColor >= 0 && titleView != null) {
            titleView.setTextColor(this.getResources().getColor(((AccountRowDescriptor) this.descriptor).titleColor));
        }
        if (((AccountRowDescriptor) this.descriptor).titleStyle != null && titleView != null) {
            titleView.setTypeface(((AccountRowDescriptor) this.descriptor).titleStyle);
        }
        // sub title
        if (subTitleView != null) {
            subTitleView.setText(null);
        }
        if (((AccountRowDescriptor) this.descriptor).subTitleSize > 0 && subTitleView != null) {
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((AccountRowDescriptor) this.descriptor).subTitleSize);
        }
        if (((AccountRowDescriptor) this.descriptor).subTitleColor >= 0 && subTitleView != null) {
            subTitleView.setTextColor(this.getResources().getColor(((AccountRowDescriptor) this.descriptor).subTitleColor));
        }
        if (((AccountRowDescriptor) this.descriptor).subTitleStyle != null && subTitleView != null) {
            subTitleView.setTypeface(((AccountRowDescriptor) this.descriptor).subTitleStyle);
        }
        // right text
        if (rightTextView != null) {
            // Hidden on every bind, whatever the descriptor holds.
            rightTextView.setVisibility(GONE);
        }
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Listener first, then action handler; either may be absent.
        if (listener != null) {
            listener.onRowChanged(descriptor.id);
        }
        if (((AccountRowDescriptor) descriptor).actionHandler != null) {
            ((AccountRowDescriptor) descriptor).actionHandler.onAction();
        }
    }
}
