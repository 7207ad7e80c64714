/*
 * Row view with an icon, a title and a right-hand text or icon, which reports clicks with the
 * descriptor's type. initView inflates a left-to-right or right-to-left layout once and keeps
 * references to its children. bind then fills them from a NormalRowDescriptor and may run again
 * through rebindRow. A click notifies the row listener first and the descriptor's own listener
 * second.
 */
package com.zj.lib.setting.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import androidx.core.content.ContextCompat;
import app.text.style.TextStyle;
import app.tts.AppUtils;

import com.google.android.gms.internal.ads.DensityUtils;
import com.zj.lib.setting.base.BaseRowView;


/**
 * A LinearLayout that wraps a normal type row
 * with an icon, a title, a subtitle and a right text.
 */
public class NormalRowView extends BaseRowView implements View.OnClickListener {

  public ImageView iconView;
  public TextView titleView;
  public TextView subTitleView;
  public TextView rightTextView;

  public NormalRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NormalRowView(Context context) {
    super(context);
  }

  @Override
  public void initView() {
    // The layout is chosen from the locale once, at construction.
    if (AppUtils.isRtlLocale(context)) {
      LayoutInflater.from(context).inflate(R.layout.widget_general_row_rtl, this);
    } else {
      LayoutInflater.from(context).inflate(R.layout.widget_general_row, this);
    }
    // Base look before any bind: selectable background, 64 dp minimum height, 20 dp side padding
    // and children centered vertically.
    applySelectableBackground();
    setMinimumHeight(DensityUtils.dpToPx(getContext(), 64));
    setPadding(DensityUtils.dpToPx(getContext(), 20), 0, DensityUtils.dpToPx(getContext(), 20), 0);
    setGravity(Gravity.CENTER_VERTICAL);
    iconView = findViewById(com.cylalor.workouthelper.vo.R.id.icon);
    titleView = findViewById(com.cylalor.workouthelper.vo.R.id.title);
    subTitleView = findViewById(R.id.sub_title);
    rightTextView = findViewById(R.id.tv_right);
  }

  @Override
  public void bind(TextStyle row) {
    // Casting null succeeds, so a null row reaches the check below and hides the view; any other
    // descriptor class throws ClassCastException.
    NormalRowDescriptor descriptor = (NormalRowDescriptor) row;
    this.descriptor = descriptor;
    if (descriptor == null) {
      setVisibility(View.GONE);
      return;
    }
    // maxTextSize and textSize carry the item height and item padding in dp, as filled in by
    // GroupView. Values of 0 or less keep the 64 dp and 20 dp from initView.
    if (descriptor.maxTextSize > 0) setMinimumHeight(DensityUtils.dpToPx(getContext(), descriptor.maxTextSize));
    if (descriptor.textSize > 0)
      setPadding(DensityUtils.dpToPx(getContext(), descriptor.textSize), 0, DensityUtils.dpToPx(getContext(), descriptor.textSize), 0);

    if (descriptor.iconRes > 0) {
      iconView.setImageResource(descriptor.iconRes);
      iconView.setVisibility(View.VISIBLE);
    } else {
      iconView.setVisibility(View.GONE);
    }

    titleView.setText(descriptor.title);
    // shadowColor, when positive, is the title size in sp; shadowRadius, when non-negative, is a
    // color resource id.
    if (descriptor.shadowColor > 0) titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, descriptor.shadowColor);
    if (descriptor.shadowRadius >= 0) titleView.setTextColor(getResources().getColor(descriptor.shadowRadius));
    if (descriptor.regularTypeface != null) titleView.setTypeface(descriptor.regularTypeface);

    subTitleView.setVisibility(View.GONE);

    // The right text view shows when there is right text or a right icon. With only an icon, it
    // shows the icon at its end, 4 dp from the empty text.
    if (TextUtils.isEmpty(descriptor.rightText) && descriptor.rightIconRes <= 0) {
      rightTextView.setVisibility(View.GONE);
    } else {
      rightTextView.setVisibility(View.VISIBLE);
      rightTextView.setText(descriptor.rightText);
      if (descriptor.rightIconRes > 0) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), descriptor.rightIconRes);
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        rightTextView.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 4));
      }
      // italicColor and italicRadius play the same size and color resource roles for the right
      // text as the shadow fields do for the title.
      if (descriptor.italicColor > 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, descriptor.italicColor);
      if (descriptor.italicRadius >= 0)
        rightTextView.setTextColor(getResources().getColor(descriptor.italicRadius));
      if (descriptor.italicTypeface != null) rightTextView.setTypeface(descriptor.italicTypeface);
    }

    setOnClickListener(this);

  }

  @Override
  public void onClick(View v) {
    if (listener != null) {
      listener.onRowClick(((NormalRowDescriptor) descriptor).type);
    }
    if (((NormalRowDescriptor) descriptor).listener != null) {
      ((NormalRowDescriptor) descriptor).listener.onStyleChanged(descriptor);
    }
  }

}
