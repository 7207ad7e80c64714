package com.zj.lib.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import app.text.style.TextStyle;

import com.google.android.gms.internal.ads.DensityUtils;
import com.zj.lib.setting.base.BaseRowView;

import rows.AccountRowDescriptor;

/**
 * A LinearLayout that wraps an account type row
 * with a title and a subtitle; the right text stays hidden.
 */
public class AccountRowView extends BaseRowView implements View.OnClickListener {

  public TextView titleView;
  public TextView subTitleView;
  public TextView rightTextView;

  public AccountRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AccountRowView(Context context) {
    super(context);
  }

  /**
   * 20 dp of padding on every side until bind sets the descriptor's side padding.
   */
  @Override
  public void initView() {
    LayoutInflater.from(context).inflate(R.layout.widget_account_row, this);
    applySelectableBackground();
    int padding = DensityUtils.dpToPx(getContext(), 20);
    setPadding(padding, padding, padding, padding);
    setGravity(Gravity.CENTER_VERTICAL);
    titleView = findViewById(com.cylalor.workouthelper.vo.R.id.title);
    subTitleView = findViewById(R.id.sub_title);
    rightTextView = findViewById(R.id.tv_right);
  }

  @Override
  public void bind(TextStyle row) {
    AccountRowDescriptor descriptor = (AccountRowDescriptor) row;
    this.descriptor = descriptor;
    // A null descriptor hides the row without setting a click handler.
    if (descriptor == null) {
      setVisibility(View.GONE);
      return;
    }
    if (descriptor.textSize > 0)
      setPadding(DensityUtils.dpToPx(getContext(), descriptor.textSize), 0, DensityUtils.dpToPx(getContext(), descriptor.textSize), 0);

    // Title size, colour resource and typeface, then the same three for the subtitle.
    if (descriptor.shadowColor > 0) titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, descriptor.shadowColor);
    if (descriptor.shadowRadius >= 0) titleView.setTextColor(getResources().getColor(descriptor.shadowRadius));
    if (descriptor.regularTypeface != null) titleView.setTypeface(descriptor.regularTypeface);
    if (descriptor.shadowX > 0) subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, descriptor.shadowX);
    if (descriptor.shadowY >= 0) subTitleView.setTextColor(getResources().getColor(descriptor.shadowY));
    if (descriptor.boldTypeface != null) subTitleView.setTypeface(descriptor.boldTypeface);

    rightTextView.setVisibility(View.GONE);
    setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Row-level listener first, by type, then the descriptor's own listener.
    if (listener != null) {
      listener.onRowClick(((AccountRowDescriptor) descriptor).type);
    }
    if (((AccountRowDescriptor) descriptor).listener != null) {
      ((AccountRowDescriptor) descriptor).listener.onStyleChanged(descriptor);
    }
  }
}
