/*
 * Row view with a single line of text that reports clicks with the descriptor's type. bind fills
 * the text and its size, color and typeface from a TextRowDescriptor. A click notifies the row
 * listener and then the descriptor's own listener.
 */
package com.zj.lib.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import app.text.style.TextStyle;

import com.zj.lib.setting.base.BaseRowView;


/**
 * A LinearLayout that wraps a text type row
 * made of a single text view.
 */
public class TextRowView extends BaseRowView implements View.OnClickListener {

  public TextView textView;

  public TextRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TextRowView(Context context) {
    super(context);
  }

  @Override
  public void initView() {
    LayoutInflater.from(context).inflate(R.layout.widget_text_row, this);
    textView = findViewById(com.cylalor.workouthelper.vo.R.id.text);
  }

  @Override
  public void bind(TextStyle row) {
    TextRowDescriptor descriptor = (TextRowDescriptor) row;
    this.descriptor = descriptor;
    // A null descriptor leaves the view visible with whatever text it had and adds no click
    // handler.
    if (descriptor == null) return;
    textView.setText(descriptor.text);
    // Same field roles as in NormalRowView: shadowColor is a size in sp and shadowRadius a color
    // resource id.
    if (descriptor.shadowColor > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, descriptor.shadowColor);
    if (descriptor.shadowRadius >= 0) textView.setTextColor(getResources().getColor(descriptor.shadowRadius));
    if (descriptor.regularTypeface != null) textView.setTypeface(descriptor.regularTypeface);

    setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Covers clicks handled by a listener left from an earlier bind after the descriptor has
    // become null.
    if (descriptor == null) return;
    if (listener != null) {
      listener.onRowClick(((TextRowDescriptor) descriptor).type);
    }
    if (((TextRowDescriptor) descriptor).listener != null) {
      ((TextRowDescriptor) descriptor).listener.onStyleChanged(descriptor);
    }
  }
}
