/*
 * Settings holder for one group: its rows, header text, text styles, divider and layout options,
 * plus a factory for descriptor types that GroupView has no built-in row for.
 */
package com.zj.lib.setting.view;

import android.graphics.Typeface;

import com.zj.lib.setting.base.BaseRowView;

import app.text.style.TextStyle;

import java.util.ArrayList;

public class GroupConfig {

  /**
   * Corner radius in dp. GroupView applies it on every build, so the default 0 gives square
   * corners.
   */
  public int cornerRadius;
  public ArrayList<TextStyle> rows;

  public int headerTextRes;
  public int headerTextColor = -1;
  public int headerTextSize;
  public Typeface headerTypeface = null;

  public int titleSize = 0;
  public int titleColor = 0;
  public Typeface titleTypeface = null;

  public int subTitleSize = 0;
  public int subTitleColor = 0;
  public Typeface subTitleTypeface = null;

  public int rightTextSize = 0;
  public int rightTextColor = 0;
  public Typeface rightTextTypeface = null;

  public int backgroundRes = android.R.color.white;

  public boolean showDividers = false;
  public int dividerColor = -1;

  public boolean topSpacing = true;
  public int itemPadding = -1;
  public int itemHeight = -1;
  public int headerBottomPadding = 16;

  public int dividerMarginLeft = -1;
  public int dividerMarginRight = -1;

  /**
   * Consulted only for descriptors that are none of the built-in row types; without it such a
   * descriptor makes GroupView throw.
   */
  public RowFactory factory;

  /**
   * Creates the list on first use and returns this so calls can be chained.
   */
  public GroupConfig addRow(TextStyle row) {
    if (rows == null) rows = new ArrayList<>();
    rows.add(row);
    return this;
  }

  public interface RowFactory {

    BaseRowView createView(TextStyle descriptor);

  }

}
