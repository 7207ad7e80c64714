/*
 * Renders one settings group from a GroupConfig as a rounded vertical card: an optional header,
 * then one row view per descriptor with optional dividers between them. initConfig copies the
 * config into fields and calls build. build clears the layout, styles the header and card, pushes
 * the group's text and layout defaults into each descriptor, picks a row view class by descriptor
 * type and binds it. Descriptors are changed in place, so the same objects held elsewhere carry
 * the filled values.
 */
package com.zj.lib.setting.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.internal.ads.DensityUtils;
import com.zj.lib.setting.base.BaseRowView;

import rows.AccountRowDescriptor;
import rows.RowListener;
import rows.ToggleRowDescriptor;
import app.text.style.TextStyle;
import app.tts.AppUtils;

import java.util.ArrayList;

/**
 * A LinearLayout that composes a group generated dynamically
 * from a GroupConfig.
 */
public class GroupView extends RoundLinearLayout {

  public GroupConfig config;
  public Context context;
  public int headerTextRes;
  public int headerTextSize;
  public int headerTextColor;
  public Typeface headerTypeface;
  public ArrayList<TextStyle> rows;
  public int itemPadding = -1;
  public int headerBottomPadding = 16;
  public int backgroundRes;
  public int cornerRadius2;
  public int dividerColor;
  public boolean showDividers;
  public int dividerMarginLeft = -1;
  public int dividerMarginRight = -1;
  /**
   * Left and right inset in px for the header and for default divider margins; 20 dp unless a
   * header is built with a positive itemPadding.
   */
  public int horizontalPadding;
  public RowListener listener;

  public GroupView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public GroupView(Context context) {
    super(context);
    init(context);
  }

  /**
   * Values used until initConfig runs: white background, 20 dp horizontal inset and a 15 dp corner
   * radius.
   */
  public final void init(Context context) {
    this.context = context;
    setOrientation(LinearLayout.VERTICAL);
    setBackgroundResource(android.R.color.white); // default
    final float density = context.getResources().getDisplayMetrics().density;
    horizontalPadding = (int) (20 * density); // Default
    setRadius(15);
  }

  public void initConfig(GroupConfig groupConfig) {
    config = groupConfig;
    rows = groupConfig.rows;
    headerTextRes = groupConfig.headerTextRes;
    headerTextColor = groupConfig.headerTextColor;
    headerTextSize = groupConfig.headerTextSize;
    headerTypeface = groupConfig.headerTypeface;
    showDividers = groupConfig.showDividers;
    backgroundRes = groupConfig.backgroundRes;
    cornerRadius2 = groupConfig.cornerRadius;
    dividerColor = groupConfig.dividerColor;
    headerBottomPadding = groupConfig.headerBottomPadding;
    itemPadding = groupConfig.itemPadding;
    dividerMarginLeft = groupConfig.dividerMarginLeft;
    dividerMarginRight = groupConfig.dividerMarginRight;
    build();
  }

  private void build() {
    removeAllViews();
    // setup header
    if (headerTextRes > 0) {
      // The header layout is inflated into this view itself, and its TextView is then found by id
      // from here.
      LayoutInflater.from(context).inflate(R.layout.widget_group_header, this);
      TextView textView = (TextView) findViewById(R.id.tv_group_header);
      if (AppUtils.isRtlLocale(context)) textView.setGravity(Gravity.RIGHT);
      // headerTextColor is a color resource id, not a color value.
      if (headerTextColor > 0) textView.setTextColor(getResources().getColor(headerTextColor));
      if (headerTextSize > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerTextSize);
      if (headerTypeface != null) textView.setTypeface(headerTypeface);
      textView.setText(headerTextRes);
      if (itemPadding > 0) horizontalPadding = DensityUtils.dpToPx(getContext(), itemPadding);
      // Top padding is fixed at 16 dp; bottom padding is headerBottomPadding in dp.
      textView.setPadding(horizontalPadding, DensityUtils.dpToPx(getContext(), 16), horizontalPadding,
              DensityUtils.dpToPx(getContext(), headerBottomPadding));
    }
    if (backgroundRes > 0) {
      setBackgroundResource(backgroundRes);
    }

    // Applied on every build, so a config cornerRadius of 0 replaces the 15 dp from init with
    // square corners.
    setRadius(cornerRadius2);

    // -1 means no divider color was given; the default line color resource is written back into
    // the field instead.
    if (dividerColor == -1) {
      dividerColor = R.color.default_line_color;
    }

    final int dividerC = getResources().getColor(dividerColor);
    if (rows == null || rows.size() <= 0) {
      return;
    }
    //add rows and dividers
    for (int i = 0; i < rows.size(); i++) {
      TextStyle descriptor = rows.get(i);

      // Each group value is copied only when the group has one and the descriptor field is still
      // unset: 0 for sizes, -1 for colors and layout, null for typefaces. For example, itemHeight
      // 56 becomes maxTextSize 56 on a descriptor holding -1, which the row then turns into a 56
      // dp minimum height.
      if (config.titleSize > 0 && descriptor.shadowColor == 0) descriptor.shadowColor = config.titleSize;
      if (config.titleColor > 0 && descriptor.shadowRadius == -1) descriptor.shadowRadius = config.titleColor;
      if (config.titleTypeface != null && descriptor.regularTypeface == null) descriptor.regularTypeface = config.titleTypeface;

      if (config.subTitleSize > 0 && descriptor.shadowX == 0) descriptor.shadowX = config.subTitleSize;
      if (config.subTitleColor > 0 && descriptor.shadowY == -1) descriptor.shadowY = config.subTitleColor;
      if (config.subTitleTypeface != null && descriptor.boldTypeface == null) descriptor.boldTypeface = config.subTitleTypeface;

      if (config.rightTextSize > 0 && descriptor.italicColor == 0) descriptor.italicColor = config.rightTextSize;
      if (config.rightTextColor > 0 && descriptor.italicRadius == -1) descriptor.italicRadius = config.rightTextColor;
      if (config.rightTextTypeface != null && descriptor.italicTypeface == null) descriptor.italicTypeface = config.rightTextTypeface;

      if (config.itemPadding > 0 && descriptor.textSize == -1) descriptor.textSize = config.itemPadding;
      if (config.itemHeight > 0 && descriptor.maxTextSize == -1) descriptor.maxTextSize = config.itemHeight;

      BaseRowView rowView;

      // Built-in descriptor types map to fixed row classes. Any other type needs the config's
      // factory to return a view, otherwise an IllegalArgumentException stops the build.
      if (descriptor instanceof NormalRowDescriptor) {
        rowView = new NormalRowView(context);
      } else if (descriptor instanceof ToggleRowDescriptor) {
        rowView = new ToggleRowView(context);
      } else if (descriptor instanceof TextRowDescriptor) {
        rowView = new TextRowView(context);
      } else if (descriptor instanceof AccountRowDescriptor) {
        rowView = new AccountRowView(context);
      } else {
        GroupConfig.RowFactory factory = config.factory;
        rowView = factory != null ? factory.createView(descriptor) : null;
        if (rowView == null)
          throw new IllegalArgumentException("you forget to initialize the right RowView with " + descriptor.getClass().getSimpleName());
      }

      // The descriptor type becomes the view id, which ContainerView uses in findDescriptor and
      // rebindRow.
      rowView.setId(descriptor.type);
      rowView.setOnRowChangedListener(listener);
      rowView.bind(descriptor);
      addView(rowView);

      LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 0.5f));
      // A negative divider margin falls back to horizontalPadding, which is already in px; a
      // non-negative one is read as dp.
      dividerParams.leftMargin = (dividerMarginLeft >= 0) ? DensityUtils.dpToPx(getContext(), dividerMarginLeft) : horizontalPadding;
      dividerParams.rightMargin = (dividerMarginRight >= 0) ? DensityUtils.dpToPx(getContext(), dividerMarginRight) : horizontalPadding;
      // A divider follows a row only when dividers are on, that row's bold flag is set and it is
      // not the last row, so a group never ends with a divider.
      if (showDividers && rows.get(i).bold && i != rows.size() - 1) {
        View divider = new View(context);
        divider.setBackgroundColor(dividerC);
        addView(divider, dividerParams);
      }
    }

  }
}
