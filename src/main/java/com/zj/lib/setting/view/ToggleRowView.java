/*
 * Row view with a title and a switch that flips on every click of the row. initView picks an LTR
 * or RTL layout and sets the base size and padding. bind resets the children and applies the
 * descriptor's title style. A click toggles the switch first, then reports the new checked state
 * to the row listener by type, and finally calls the descriptor's own listener.
 */
package com.zj.lib.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import zalledex.armworkoutformen.armexercises.R;

import app.text.style.TextStyle;
import app.tts.AppUtils;

import com.google.android.gms.internal.ads.DensityUtils;
import com.zj.lib.setting.base.BaseRowView;

import rows.ToggleRowDescriptor;

/**
 * A LinearLayout that wraps a toggle type row
 * with an icon, a title, a subtitle and a switch.
 */
public class ToggleRowView extends BaseRowView implements View.OnClickListener {

  public ImageView iconView;
  public TextView titleView;
  public TextView subTitleView;
  public SwitchCompat toggleSwitch;

  public ToggleRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ToggleRowView(Context context) {
    super(context);
  }


  @Override
  public void initView() {
    if (AppUtils.isRtlLocale(context)) {
      LayoutInflater.from(context).inflate(R.layout.widget_toggle_row_rtl, this);
    } else {
      LayoutInflater.from(context).inflate(R.layout.widget_toggle_row, this);
    }
    // Same base look as NormalRowView: selectable background, 64 dp minimum height and 20 dp side
    // padding.
    applySelectableBackground();
    setMinimumHeight(DensityUtils.dpToPx(getContext(), 64));
    setPadding(DensityUtils.dpToPx(getContext(), 20), 0, DensityUtils.dpToPx(getContext(), 20), 0);
    setGravity(Gravity.CENTER_VERTICAL);
    iconView = findViewById(com.cylalor.workouthelper.vo.R.id.icon);
    titleView = findViewById(com.cylalor.workouthelper.vo.R.id.title);
    subTitleView = findViewById(R.id.sub_title);
    toggleSwitch = findViewById(R.id.switch_btn);
  }

  @Override
  public void bind(TextStyle row) {
    ToggleRowDescriptor descriptor = (ToggleRowDescriptor) row;
    this.descriptor = descriptor;
    // A null descriptor hides the row; the cast itself accepts null.
    if (descriptor == null) {
      setVisibility(View.GONE);
      return;
    }
    // Item height and padding from GroupView arrive in maxTextSize and textSize, in dp.
    if (descriptor.maxTextSize > 0) setMinimumHeight(DensityUtils.dpToPx(getContext(), descriptor.maxTextSize));
    if (descriptor.textSize > 0)
      setPadding(DensityUtils.dpToPx(getContext(), descriptor.textSize), 0, DensityUtils.dpToPx(getContext(), descriptor.textSize), 0);
    // Each bind resets the row: icon and subtitle hidden, title empty and switch unchecked.
    iconView.setVisibility(View.GONE);

    titleView.setText("");
    if (descriptor.shadowColor > 0) titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, descriptor.shadowColor);
    if (descriptor.shadowRadius >= 0) titleView.setTextColor(getResources().getColor(descriptor.shadowRadius));
    if (descriptor.regularTypeface != null) titleView.setTypeface(descriptor.regularTypeface);

    subTitleView.setVisibility(View.GONE);
    toggleSwitch.setChecked(false);

    setOnClickListener(this);

  }

  @Override
  public String getContent() {
    return String.valueOf(false);
  }

  @Override
  public void onClick(View v) {
    // Because the switch toggles before the listener is notified, the listener gets the state
    // after the click, for example true when the switch was off.
    toggleSwitch.toggle();
    if (listener != null) {
      listener.onToggleChanged(((ToggleRowDescriptor) descriptor).type, toggleSwitch.isChecked());
    }
    if (((ToggleRowDescriptor) descriptor).listener != null) {
      ((ToggleRowDescriptor) descriptor).listener.onStyleChanged(descriptor);
    }
  }

}
