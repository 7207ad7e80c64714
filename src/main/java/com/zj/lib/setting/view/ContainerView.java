/*
 * Builds a vertical stack of settings groups. rebuildGroups turns each GroupConfig in groups into
 * a GroupView, first filling every group setting still at its unset value from the container-wide
 * defaults held in the fields below. The setters and public fields only store values, so they take
 * effect at the next rebuildGroups call. Each row view carries its descriptor's type as its view
 * id, which is how findDescriptor and rebindRow reach a single row later.
 */
package com.zj.lib.setting.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zj.lib.setting.base.BaseRowView;

import rows.RowListener;
import app.text.style.TextStyle;

import java.util.List;

/**
 * This class will be responsible for building the basic groupings
 * and rows.
 */
public class ContainerView extends LinearLayout {
  /**
   * Container-wide defaults. A size counts as given when positive, and a color when non-negative.
   * The header, title, right text and divider colors are passed on to be used as color resource
   * ids.
   */
  public int headerColor = -1;
  public Typeface headerStyle = null;
  public int headerSize;

  public int titleSize = 0;
  public int titleColor = 0;
  public Typeface titleStyle = null;

  public int subTitleSize = 0;
  public int subTitleColor = 0;
  public Typeface subTitleStyle = null;

  public int rightTextSize = 0;
  public int rightTextColor = 0;
  public Typeface rightTextStyle = null;

  public int dividerColor = -1;
  public int dividerMarginLeft = -1;
  public int dividerMarginRight = -1;

  public int itemPadding = -1;
  public int itemHeight = -1;

  /**
   * Group settings in display order; null or empty hides the whole container on rebuild.
   */
  public List<GroupConfig> groups;

  public Context context;
  /**
   * Handed to each GroupView at rebuild time and from there to every row, so assigning it after
   * rebuildGroups does not reach existing rows.
   */
  public RowListener listener;

  public ContainerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    setOrientation(LinearLayout.VERTICAL);
  }

  public ContainerView(Context context) {
    super(context);
    this.context = context;
    setOrientation(LinearLayout.VERTICAL);
  }

  /**
   * Looks up the row whose view id equals type. The cast throws ClassCastException if another kind
   * of view carries that id, and with duplicate types only the first match in traversal order is
   * found.
   */
  public TextStyle findDescriptor(int type) {
    BaseRowView row = (BaseRowView) findViewById(type);
    if (row != null) {
      return row.getDescriptor();
    }
    return null;
  }

  public void rebuildGroups() {
    removeAllViews();
    if (groups == null || groups.size() <= 0) {
      setVisibility(View.GONE);
      return;
    }
    float density = context.getResources().getDisplayMetrics().density;
    for (int i = 0; i < groups.size(); i++) {
      GroupView groupView = new GroupView(context);
      GroupConfig groupConfig = groups.get(i);

      // Defaults are written into the GroupConfig itself, so once a field is filled it no longer
      // holds its unset value, and a later rebuild after changing a container setter keeps the
      // earlier value for that group. Each check needs both a usable container default and an
      // untouched group field: headerSize 18 with a group headerTextSize of 0 gives 18, while a
      // group that already has 14 keeps 14.
      if (headerSize > 0 && groupConfig.headerTextSize == 0) groupConfig.headerTextSize = headerSize;
      if (headerColor >= 0 && groupConfig.headerTextColor == -1) groupConfig.headerTextColor = headerColor;
      if (headerStyle != null && groupConfig.headerTypeface == null) groupConfig.headerTypeface = headerStyle;

      if (titleSize > 0 && groupConfig.titleSize == 0) groupConfig.titleSize = titleSize;
      if (titleColor >= 0 && groupConfig.titleColor == 0) groupConfig.titleColor = titleColor;
      if (titleStyle != null && groupConfig.titleTypeface == null) groupConfig.titleTypeface = titleStyle;

      if (subTitleSize > 0 && groupConfig.subTitleSize == 0) groupConfig.subTitleSize = subTitleSize;
      if (subTitleColor >= 0 && groupConfig.subTitleColor == 0) groupConfig.subTitleColor = subTitleColor;
      if (subTitleStyle != null && groupConfig.subTitleTypeface == null) groupConfig.subTitleTypeface = subTitleStyle;

      if (rightTextSize > 0 && groupConfig.rightTextSize == 0) groupConfig.rightTextSize = rightTextSize;
      if (rightTextColor >= 0 && groupConfig.rightTextColor == 0) groupConfig.rightTextColor = rightTextColor;
      if (rightTextStyle != null && groupConfig.rightTextTypeface == null)
        groupConfig.rightTextTypeface = rightTextStyle;

      if (dividerColor >= 0 && groupConfig.dividerColor == -1) groupConfig.dividerColor = dividerColor;
      if (itemHeight > 0 && groupConfig.itemHeight == -1) groupConfig.itemHeight = itemHeight;
      if (itemPadding > 0 && groupConfig.itemPadding == -1) groupConfig.itemPadding = itemPadding;

      if (dividerMarginRight > 0 && groupConfig.dividerMarginRight == -1)
        groupConfig.dividerMarginRight = dividerMarginRight;
      if (dividerMarginLeft > 0 && groupConfig.dividerMarginLeft == -1)
        groupConfig.dividerMarginLeft = dividerMarginLeft;

      // The listener must be assigned before initConfig, because initConfig builds the rows at
      // once and hands the listener to each of them.
      groupView.listener = listener;
      groupView.initConfig(groupConfig);

      LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      // Groups with topSpacing get a 10 dp gap above them, converted with the display density; at
      // density 2.0 that is 20 px.
      if (groups.get(i).topSpacing) {
        params.topMargin = (int) (10 * density);
      } else {
        params.topMargin = 0;
      }
      addView(groupView, params);
    }
    setVisibility(View.VISIBLE);
  }

  /**
   * Rebinds one existing row to a new descriptor without rebuilding the groups; does nothing when
   * no view has that id.
   */
  public void rebindRow(int type, TextStyle descriptor) {
    BaseRowView row = (BaseRowView) findViewById(type);
    if (row != null) {
      row.bind(descriptor);
    }
  }

  /**
   * Like the other setters below, this only stores a default; call rebuildGroups to apply it.
   */
  public void setDividerColor(int dividerColor) {
    this.dividerColor = dividerColor;
  }

  public void setDividerMarginLeft(int dividerMarginLeft) {
    this.dividerMarginLeft = dividerMarginLeft;
  }

  public void setDividerMarginRight(int dividerMarginRight) {
    this.dividerMarginRight = dividerMarginRight;
  }

  public void setHeaderColor(int headerColor) {
    this.headerColor = headerColor;
  }

  public void setHeaderSize(int headerSize) {
    this.headerSize = headerSize;
  }

  public void setHeaderStyle(Typeface headerStyle) {
    this.headerStyle = headerStyle;
  }

  public void setItemHeight(int itemHeight) {
    this.itemHeight = itemHeight;
  }

  public void setItemPadding(int itemPadding) {
    this.itemPadding = itemPadding;
  }

  public void setRightTextColor(int rightTextColor) {
    this.rightTextColor = rightTextColor;
  }

  public void setRightTextSize(int rightTextSize) {
    this.rightTextSize = rightTextSize;
  }

  public void setRightTextStyle(Typeface rightTextStyle) {
    this.rightTextStyle = rightTextStyle;
  }

  public void setSubTitleColor(int subTitleColor) {
    this.subTitleColor = subTitleColor;
  }

  public void setSubTitleSize(int subTitleSize) {
    this.subTitleSize = subTitleSize;
  }

  public void setSubTitleStyle(Typeface subTitleStyle) {
    this.subTitleStyle = subTitleStyle;
  }

  public void setTitleColor(int titleColor) {
    this.titleColor = titleColor;
  }

  public void setTitleSize(int titleSize) {
    this.titleSize = titleSize;
  }

  public void setTitleStyle(Typeface titleStyle) {
    this.titleStyle = titleStyle;
  }
}
