/*
 * Builds a vertical settings screen from a list of group descriptors. populate discards old
 * children and creates one GroupView per group. It fills unset group styles from this view's
 * global values, then fills unset row styles from the group, and adds a row view plus an optional
 * divider for each row. Styles flow down by changing the descriptors themselves, so global, group
 * and row settings must be in place before populate is called. Rows are found again later through
 * the id set on their views, by getRowDescriptor and bindRow.
 */
package com.cytevex.widget.setting.view;

import layoutdirection.LayoutDirectionUtils;

import dimension.DimensionUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.cytevex.widget.setting.base.BaseRowView;

import java.util.ArrayList;
import java.util.List;

import settingbase.RowDescriptor;

import settingrows.OnRowChangedListener;

public class ContainerView extends LinearLayout {

    public Context context;
    /**
     * Groups to render, in order; null or an empty list makes populate hide this view.
     */
    public List<GroupDescriptor> rows;

    public int headerSize; //header 文字大小
    public int headerColor = -1; //header 颜色
    public Typeface headerStyle = null; // header 字体

    public int titleSize = 0; //标题字体大小
    public int titleColor = -1; //标题字体色值
    public Typeface titleStyle = null; //标题字体样式
    public int subTitleSize = 0; //副标题字号
    public int subTitleColor = -1; //副标题颜色
    public Typeface subTitleStyle = null;  //副标题字体样式
    public int rightTextSize = 0; //右侧文字字号
    public int rightTextColor = -1; //右侧文字颜色
    public Typeface rightTextStyle = null;  //右侧文字字体样式

    public int dividerColor = -1; //分割线颜色
    public int dividerMarginLeft = -1;  //分割线左边间距 优先级大于全局左边间距
    public int dividerMarginRight = -1; //分割线右边间距 优先级大于全局右边间距
    public int itemPadding = -1;  //每个 Item 侧边间距[左右两边],优先级大于全局,有值才会生效
    public int itemHeight = -1;   //每个 Row 的高度, 优先级大于全局,有值才会生效

    /**
     * Handed to every group and from there to every row view, so it must be set before populate; a
     * later change does not reach rows already built.
     */
    public OnRowChangedListener listener;

    public ContainerView(Context context) {
        super(context);
        this.context = context;
        this.init(context);
    }

    public ContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
    }

    /**
     * Looks up a row view anywhere below this view by the id that populate gave it from its
     * descriptor. It returns null before populate or for an unknown id. The id must belong to a
     * BaseRowView, or the cast throws ClassCastException.
     */
    public final RowDescriptor getRowDescriptor(int id) {
        final BaseRowView row = findViewById(id);
        return row != null ? row.getDescriptor() : null;
    }

    /**
     * Rebinds an existing row view in place, for example after the caller edits a descriptor,
     * without rebuilding the groups; an id with no view is ignored.
     */
    public final void bindRow(int id, RowDescriptor descriptor) {
        final BaseRowView row = findViewById(id);
        if (row != null) {
            row.bind(descriptor);
        }
    }

    /**
     * Rebuilds the whole view tree on each call. The descriptors are changed in place, so a value
     * copied down on one call is no longer at its unset sentinel. A global setter changed before
     * the next call therefore does not replace it.
     */
    public final void populate() {
        // 清空子视图
        removeAllViews();

        if (rows != null && rows.size() > 0) {

            // Pixels per dp, used only for the top margin between groups.
            float v = context.getResources().getDisplayMetrics().density;

            //loop
            for (int j = 0; j < rows.size(); j++) {
                GroupView groupView = new GroupView(context);
                // Sizes count as unset at 0, colors and margins at -1, and styles at null. A
                // global value is copied only into a group still at that sentinel, so a group's
                // own setting always wins.
                GroupDescriptor group = rows.get(j);

                // 分组未单独设置的样式使用全局配置
                if (headerSize > 0 && group.headerSize == 0) {
                    group.headerSize = headerSize;
                }
                if (headerColor >= 0 && group.headerColor == -1) {
                    group.headerColor = headerColor;
                }
                if (headerStyle != null && group.headerStyle == null) {
                    group.headerStyle = headerStyle;
                }
                if (titleSize > 0 && group.titleSize == 0) {
                    group.titleSize = titleSize;
                }
                // The default global titleColor is -1, which fails this check, so a group left at
                // -1 stays unset until a global color is set. The same applies to subTitleColor and
                // rightTextColor.
                if (titleColor >= 0 && group.titleColor == -1) {
                    group.titleColor = titleColor;
                }
                if (titleStyle != null && group.titleStyle == null) {
                    group.titleStyle = titleStyle;
                }
                if (subTitleSize > 0 && group.subTitleSize == 0) {
                    group.subTitleSize = subTitleSize;
                }
                if (subTitleColor >= 0 && group.subTitleColor == -1) {
                    group.subTitleColor = subTitleColor;
                }
                if (subTitleStyle != null && group.subTitleStyle == null) {
                    group.subTitleStyle = subTitleStyle;
                }
                if (rightTextSize > 0 && group.rightTextSize == 0) {
                    group.rightTextSize = rightTextSize;
                }
                if (rightTextColor >= 0 && group.rightTextColor == -1) {
                    group.rightTextColor = rightTextColor;
                }
                if (rightTextStyle != null && group.rightTextStyle == null) {
                    group.rightTextStyle = rightTextStyle;
                }
                if (dividerColor >= 0 && group.dividerColor == -1) {
                    group.dividerColor = dividerColor;
                }
                // Height and side padding are passed on only while positive; a global 0 leaves
                // every group's -1 in place.
                if (itemHeight > 0 && group.itemHeight == -1) {
                    group.itemHeight = itemHeight;
                }
                if (itemPadding > 0 && group.itemPadding == -1) {
                    group.itemPadding = itemPadding;
                }
                // Divider margins copy only positive globals, so a global 0 never reaches groups,
                // even though the divider code below accepts 0 as a margin.
                if (dividerMarginRight > 0 && group.dividerMarginRight == -1) {
                    group.dividerMarginRight = dividerMarginRight;
                }
                if (dividerMarginLeft > 0 && group.dividerMarginLeft == -1) {
                    group.dividerMarginLeft = dividerMarginLeft;
                }

                // Copies the resolved group settings onto the GroupView fields that the rest of
                // this loop reads. radius becomes cornerRadius, itemPadding becomes sidePadding,
                // and dividerColor is kept as dividerColorResId and later resolved as a color
                // resource.
                groupView.rowConfig = group;
                groupView.rows = group.rows;
                groupView.titleResId = group.titleResId;
                groupView.headerColor = group.headerColor;
                groupView.headerSize = group.headerSize;
                groupView.headerStyle = group.headerStyle;
                groupView.showDividers = group.showDividers;
                groupView.backgroundResId = group.backgroundResId;
                groupView.cornerRadius = group.radius;
                groupView.dividerColorResId = group.dividerColor;
                groupView.headerBottomPadding = group.headerBottomPadding;
                groupView.sidePadding = group.itemPadding;
                groupView.dividerMarginLeft = group.dividerMarginLeft;
                groupView.dividerMarginRight = group.dividerMarginRight;
                groupView.listener = listener;

                groupView.removeAllViews();

                // TextUtils.isEmpty(null) is true, so the header is inflated only when the group
                // has a positive title resource id.
                if (groupView.titleResId > 0 || !TextUtils.isEmpty(null)) {
                    LayoutInflater.from(groupView.context).inflate(R.layout.widget_group_header, groupView);
                    TextView textView = groupView.findViewById(R.id.tv_group_header);
                    if (LayoutDirectionUtils.isRtl(groupView.context)) {
                        textView.setGravity(Gravity.RIGHT);
                    }
                    // headerColor is a color resource id resolved through getResources, and only
                    // positive ids are applied; otherwise the header layout's own color stays.
                    if (groupView.headerColor > 0) {
                        textView.setTextColor(groupView.getResources().getColor(groupView.headerColor));
                    }
                    if (groupView.headerSize > 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, groupView.headerSize);
                    }
                    if (groupView.headerStyle != null) {
                        textView.setTypeface(groupView.headerStyle);
                    }
                    textView.setText(groupView.titleResId > 0
                            ? groupView.getResources().getString(groupView.titleResId) : null);

                    // A positive group itemPadding, in dp, replaces the 20dp default that
                    // GroupView.init put in horizontalPadding; for example, 24 at density 2 gives
                    // 48px. This replacement happens only inside the header branch, so a group
                    // with no header keeps the 20dp value for its divider margins.
                    if (groupView.sidePadding > 0) {
                        groupView.horizontalPadding = DimensionUtils.dpToPx(groupView.getContext(), groupView.sidePadding);
                    }

                    textView.setPadding(groupView.horizontalPadding,
                            DimensionUtils.dpToPx(groupView.getContext(), 16),
                            groupView.horizontalPadding,
                            DimensionUtils.dpToPx(groupView.getContext(), groupView.headerBottomPadding));
                }

                // Only a positive resource id replaces the setting_background_color set in
                // GroupView.init.
                if (groupView.backgroundResId > 0) {
                    groupView.setBackgroundResource(groupView.backgroundResId);
                }

                // Always called, so a group radius of 0 turns the 15dp default from GroupView.init
                // into square corners; the value is in dp.
                groupView.setRadius(groupView.cornerRadius);

                // -1 means no divider color was set at group or global level, so the default line
                // color is used. The id is resolved once and shared by all dividers in the group.
                if (groupView.dividerColorResId == -1) {
                    groupView.dividerColorResId = R.color.default_line_color;
                }

                int dividerColor = groupView.getResources().getColor(groupView.dividerColorResId);

                ArrayList<RowDescriptor> groupRows = groupView.rows;
                if (groupRows != null && groupRows.size() > 0) {
                    View child;
                    LinearLayout.LayoutParams linearParams;
                    for (int i = 0; i < groupView.rows.size(); i++) {
                        RowDescriptor row = groupView.rows.get(i);
                        // Rows follow the same sentinel rules as groups, with two differences.
                        // Colors are copied only when the group's resource id is positive. Padding
                        // and height override the row whenever the group has a positive value.
                        GroupDescriptor rowConfig = groupView.rowConfig;

                        // 行未单独设置的样式使用分组配置
                        if (rowConfig.titleSize > 0 && row.titleSize == 0) {
                            row.titleSize = rowConfig.titleSize;
                        }
                        if (rowConfig.titleColor > 0 && row.titleColor == -1) {
                            row.titleColor = rowConfig.titleColor;
                        }
                        if (rowConfig.titleStyle != null && row.titleStyle == null) {
                            row.titleStyle = rowConfig.titleStyle;
                        }
                        if (rowConfig.subTitleSize > 0 && row.subTitleSize == 0) {
                            row.subTitleSize = rowConfig.subTitleSize;
                        }
                        if (rowConfig.subTitleColor > 0 && row.subTitleColor == -1) {
                            row.subTitleColor = rowConfig.subTitleColor;
                        }
                        if (rowConfig.subTitleStyle != null && row.subTitleStyle == null) {
                            row.subTitleStyle = rowConfig.subTitleStyle;
                        }
                        if (rowConfig.rightTextSize > 0 && row.rightTextSize == 0) {
                            row.rightTextSize = rowConfig.rightTextSize;
                        }
                        if (rowConfig.rightTextColor > 0 && row.rightTextColor == -1) {
                            row.rightTextColor = rowConfig.rightTextColor;
                        }
                        if (rowConfig.rightTextStyle != null && row.rightTextStyle == null) {
                            row.rightTextStyle = rowConfig.rightTextStyle;
                        }
                        // There is no unset check here, unlike the other fields, so a positive
                        // group padding or height replaces even a value the row set itself.
                        if (rowConfig.itemPadding > 0) {
                            row.itemPadding = rowConfig.itemPadding;
                        }
                        if (rowConfig.itemHeight > 0) {
                            row.itemHeight = rowConfig.itemHeight;
                        }

                        BaseRowView rowView;

                        // A group's factory gets the first chance to build a view. When it returns
                        // null, or there is no factory, GroupView.createRowView picks a view by
                        // descriptor class.
                        if (rowConfig.rowViewFactory != null) {
                            rowView = rowConfig.rowViewFactory.create(row);
                            if (rowView == null) {
                                rowView = groupView.createRowView(row);
                            }
                        } else {
                            rowView = groupView.createRowView(row);
                        }

                        // Reached only when neither the factory nor createRowView knows the
                        // descriptor type. The throw stops populate partway, with earlier groups
                        // already added.
                        if (rowView == null) {
                            throw new IllegalArgumentException("you forget to initialize the right RowView with " + row.getClass().getSimpleName());
                        }

                        // The id lets getRowDescriptor and bindRow find this view later. The
                        // listener is set before bind, since the row views install their click
                        // handler in bind.
                        rowView.setId(row.id);
                        rowView.setOnRowChangedListener(groupView.listener);
                        rowView.bind(row);
                        groupView.addView(rowView);

                        //separator
                        linearParams = new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                DimensionUtils.dpToPx(groupView.getContext(), 0.5f));

                        // The divider is 0.5dp tall and full width less its margins. A group
                        // margin of 0 or more is taken in dp, while -1 falls back to
                        // horizontalPadding, which is already in pixels.
                        linearParams.leftMargin = groupView.dividerMarginLeft >= 0
                                ? DimensionUtils.dpToPx(groupView.getContext(), groupView.dividerMarginLeft) : groupView.horizontalPadding;

                        linearParams.rightMargin = groupView.dividerMarginRight >= 0
                                ? DimensionUtils.dpToPx(groupView.getContext(), groupView.dividerMarginRight) : groupView.horizontalPadding;

                        // A divider goes after a row only when both the group and the row allow
                        // it, and never after the last row; three rows with dividers on give two
                        // lines.
                        if (groupView.showDividers && groupView.rows.get(i).showDivider && i != (groupView.rows.size() - 1)) {
                            child = new View(groupView.context);
                            child.setBackgroundColor(dividerColor);
                            groupView.addView(child, linearParams);
                        }
                    }
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);

                // hasTopMargin adds 10dp above the group, truncated to whole pixels; at density
                // 2.75 that is 27.5, stored as 27.
                if (rows.get(j).hasTopMargin) {
                    params.topMargin = ((int) (10 * v));
                } else {
                    params.topMargin = 0;
                }

                addView(groupView, params);
            }

            // Visible with at least one group and GONE when rows is null or empty, so an empty
            // list takes no space.
            setVisibility(VISIBLE);

        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Each setter only stores the global value. Nothing changes on screen until populate runs, and
     * then only groups still at their unset sentinel pick it up.
     */
    public void setHeaderSize(int headerSize) {
        this.headerSize = headerSize;
    }

    /**
     * Color setters take a color resource id, since populate and the row views pass these values
     * to getResources().getColor.
     */
    public void setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
    }

    public void setHeaderStyle(Typeface headerStyle) {
        this.headerStyle = headerStyle;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleStyle(Typeface titleStyle) {
        this.titleStyle = titleStyle;
    }

    public void setSubTitleSize(int subTitleSize) {
        this.subTitleSize = subTitleSize;
    }

    public void setSubTitleColor(int subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setSubTitleStyle(Typeface subTitleStyle) {
        this.subTitleStyle = subTitleStyle;
    }

    public void setRightTextSize(int rightTextSize) {
        this.rightTextSize = rightTextSize;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    public void setRightTextStyle(Typeface rightTextStyle) {
        this.rightTextStyle = rightTextStyle;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /**
     * Value in dp, copied to groups only when positive.
     */
    public void setDividerMarginLeft(int dividerMarginLeft) {
        this.dividerMarginLeft = dividerMarginLeft;
    }

    public void setDividerMarginRight(int dividerMarginRight) {
        this.dividerMarginRight = dividerMarginRight;
    }

    public void setItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
    }

    /**
     * Row minimum height in dp, passed to groups only when positive.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }
}
