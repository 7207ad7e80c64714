/*
 * Standard setting row with an icon, a title and right-hand text or an icon. initViews inflates
 * the layout and fixes a 64dp minimum height and 20dp side padding. bind then applies a
 * NormalRowDescriptor, overriding those defaults only with positive values. bind also installs the
 * click handler, so clicks reach the container listener and the descriptor's action handler only
 * after a descriptor is bound.
 */
package com.cytevex.widget.setting.view;

import dimension.DimensionUtils;

import layoutdirection.LayoutDirectionUtils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import zalledex.armworkoutformen.armexercises.R;

import com.cytevex.widget.setting.base.BaseRowView;

import settingbase.RowDescriptor;

import settingrows.NormalRowDescriptor;

public class NormalRowView extends BaseRowView implements View.OnClickListener {

    public ImageView iconView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView rightTextView;

    public NormalRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final void initViews() {
        // If the app declares RTL support, the normal layout is used and Android mirrors it.
        // Otherwise the separate rtl layout is inflated by hand when LayoutDirectionUtils reports
        // right-to-left.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL) {
            LayoutInflater.from(context).inflate(R.layout.widget_general_row, this);
        } else {
            if (LayoutDirectionUtils.isRtl(context)) {
                LayoutInflater.from(context).inflate(R.layout.widget_general_row_rtl, this);
            } else {
                LayoutInflater.from(context).inflate(R.layout.widget_general_row, this);
            }
        }
        setMinimumHeight(DimensionUtils.dpToPx(getContext(), 64));
        setPadding(DimensionUtils.dpToPx(getContext(), 20),
                0,
                DimensionUtils.dpToPx(getContext(), 20),
                0);
        setGravity(Gravity.CENTER_VERTICAL);
        // Views are found once here and reused on every bind.
        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.title);
        subTitleView = findViewById(R.id.sub_title);
        rightTextView = findViewById(R.id.tv_right);
    }

    public NormalRowView(Context context) {
        super(context);
    }

    @Override
    public final void bind(RowDescriptor descriptor) {
        // Throws ClassCastException for any other descriptor type; GroupView.createRowView pairs
        // this view only with NormalRowDescriptor.
        this.descriptor = (NormalRowDescriptor) descriptor;
        applyRippleBackground();

        // layout
        if (((NormalRowDescriptor) this.descriptor).itemHeight > 0) {
            // Only a positive itemHeight, in dp, replaces the 64dp minimum set in initViews.
            setMinimumHeight(DimensionUtils.dpToPx(getContext(), ((NormalRowDescriptor) this.descriptor).itemHeight + 0 + 0));
        }
        if (((NormalRowDescriptor) this.descriptor).itemPadding > 0) {
            // A positive itemPadding in dp replaces the 20dp sides, while top and bottom stay 0.
            setPadding(DimensionUtils.dpToPx(getContext(), ((NormalRowDescriptor) this.descriptor).itemPadding),
                    DimensionUtils.dpToPx(getContext(), 0),
                    DimensionUtils.dpToPx(getContext(), ((NormalRowDescriptor) this.descriptor).itemPadding),
                    DimensionUtils.dpToPx(getContext(), 0));
        }
        // icon
        if (((NormalRowDescriptor) this.descriptor).iconResId > 0) {
            // A positive icon id shows the icon; any other value hides it, so a rebound row drops
            // an earlier icon.
            iconView.setImageResource(((NormalRowDescriptor) this.descriptor).iconResId);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        // title
        if (((NormalRowDescriptor) this.descriptor).titleResId > 0) {
            // The title is cleared when no title id is set, so a rebound view never keeps old
            // text.
            titleView.setText(((NormalRowDescriptor) this.descriptor).titleResId);
        } else {
            titleView.setText(null);
        }
        if (((NormalRowDescriptor) this.descriptor).titleSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((NormalRowDescriptor) this.descriptor).titleSize);
        }

        if (((NormalRowDescriptor) this.descriptor).titleColor >= 0) {
            // Colors are resource ids; the unset -1 keeps the color from the layout.
            titleView.setTextColor(this.getResources().getColor(((NormalRowDescriptor) this.descriptor).titleColor));
        }
        if (((NormalRowDescriptor) this.descriptor).titleStyle != null) {
            titleView.setTypeface(((NormalRowDescriptor) this.descriptor).titleStyle);
        }

        subTitleView.setVisibility(GONE);

        // right text
        if (TextUtils.isEmpty(((NormalRowDescriptor) this.descriptor).rightText) && ((NormalRowDescriptor) this.descriptor).rightIconResId <= 0) {
            // The right view is hidden only when there is neither text nor a positive icon id; an
            // icon alone shows an empty text with the drawable.
            rightTextView.setVisibility(GONE);
        } else {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(((NormalRowDescriptor) this.descriptor).rightText);
            if (((NormalRowDescriptor) this.descriptor).rightIconResId > 0) {
                // The icon goes in the end slot of the relative compound drawables, so it sits
                // after the text in both layout directions, 4dp away.
                Drawable rightDrawable = ContextCompat.getDrawable(getContext(), ((NormalRowDescriptor) this.descriptor).rightIconResId);
                rightTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);
                rightTextView.setCompoundDrawablePadding(DimensionUtils.dpToPx(getContext(), 4));
            }
            if (((NormalRowDescriptor) this.descriptor).rightTextSize > 0) {
                rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((NormalRowDescriptor) this.descriptor).rightTextSize);
            }
            if (((NormalRowDescriptor) this.descriptor).rightTextColor >= 0) {
                rightTextView.setTextColor(this.getResources().getColor(((NormalRowDescriptor) this.descriptor).rightTextColor));
            }
            if (((NormalRowDescriptor) this.descriptor).rightTextStyle != null) {
                rightTextView.setTypeface(((NormalRowDescriptor) this.descriptor).rightTextStyle);
            }
        }

        // Installed in bind rather than initViews, so onClick always finds a descriptor.
        setOnClickListener(this);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onClick(View v) {
        // The container listener hears the row id first, then the descriptor's own action handler
        // runs; either may be null.
        if (listener != null) {
            listener.onRowChanged(descriptor.id);
        }
        if (((NormalRowDescriptor) descriptor).actionHandler != null) {
            ((NormalRowDescriptor) descriptor).actionHandler.onAction();
        }
    }
}
