/*
 * Builds a vertical settings screen from a list of GroupSettings. renderGroups clears the
 * container and then handles each group in turn. It fills the group's unset style fields from the
 * container-wide defaults and creates a GroupView with an optional header. For each row it fills
 * unset row fields from the group, creates a row view and adds dividers between rows. The merged
 * values are written into the GroupSettings and RowDescriptor objects themselves, so they persist
 * across renders. The setters only store defaults, and rows are later found and rebound by their
 * descriptor id.
 */
package androidx.appcompat.widget.setting.view;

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

import androidx.appcompat.widget.setting.base.BaseRowView;

import zalledex.armworkoutformen.armexercises.R;

import java.util.ArrayList;

import unnamed.DimenUtils;
import unnamed.GroupSettings;
import unnamed.Logger2;
import unnamed.NormalRowDescriptor;
import unnamed.OnRowClickListener;
import unnamed.RowDescriptor;
import unnamed.RtlUtils;
import unnamed.TextRowDescriptor;

public class ContainerView extends LinearLayout {
	public final Context context;
	
	/**
	 * Holds GroupSettings entries. renderGroups casts each element, so any other type fails with
	 * ClassCastException. When the list is null or empty, renderGroups hides the container.
	 */
	public ArrayList groups;
	/**
	 * Container-wide defaults for every group. A size counts as set when it is above 0, a color
	 * when it is 0 or above, and a typeface when it is non-null. A color here is a color resource
	 * id, and -1 means unset.
	 */
	public int headerSize;
	public int headerColor = -1;
	public Typeface headerStyle = null;
	public int titleSize = 0;
	public int titleColor = -1;
	public Typeface titleStyle = null;
	public int subTitleSize = 0;
	public int subTitleColor = -1;
	public Typeface subTitleStyle = null;
	public int rightTextSize = 0;
	public int rightTextColor = -1;
	public int rightIconSize = -1;
	public Typeface rightTextStyle = null;
	public int dividerColor = -1;
	/**
	 * Divider margins are in dp. A value of 0 or more is used, and -1 falls back to the group's
	 * horizontal padding.
	 */
	public int dividerMarginLeft = -1;
	public int dividerMarginRight = -1;
	public int itemPadding = -1;
	public int itemHeight = -1;

	/**
	 * renderGroups passes this to every GroupView and from there to each row view. Assign it
	 * before rendering, because rows already built keep the listener they were given.
	 */
	public OnRowClickListener rowChangedListener;

	public ContainerView(final Context context) {
		super(context);
		this.context = context;
		setOrientation(VERTICAL);
	}

	public ContainerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
	}

	public ContainerView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setOrientation(VERTICAL);
	}

	/**
	 * getting a row descriptor from it's {@link RowDescriptor#id}
	 * @param id unique identity of each rows
	 */
	public final RowDescriptor getRowDescriptor(final int id) {
		// renderGroups gives each row view its descriptor id as the view id, so this finds a row
		// in any group. It returns null when no view has that id, for example before the first
		// render.
		final BaseRowView baseRowView = findViewById(id);
		return baseRowView != null ? baseRowView.getDescriptor() : null;
	}

	public final void renderGroups() {
		// Clearing first lets repeated calls rebuild every group and row from scratch instead of
		// appending duplicates.
		removeAllViews();
		if (groups != null && groups.size() > 0) {
			final Context context = this.context;
			// Density converts the 10dp gap between groups into pixels below: at density 3, 10 * 3
			// = 30px.
			final float scale = context.getResources().getDisplayMetrics().density;

			for (int x = 0; x < groups.size(); ++x) {
				final GroupView groupRow = new GroupView(context);

				final GroupSettings settings = (GroupSettings) groups.get(x);
				// Container defaults fill only fields the group left at its unset value, so a
				// group's own value wins. Because the merge writes into the GroupSettings object,
				// a value filled on one render stays on later renders even if the container
				// default changes.
				if (headerSize > 0 && settings.headerSize == 0) {
					settings.headerSize = headerSize;
                }
				if (headerColor >= 0 && settings.headerColor == -1) {
					settings.headerColor = headerColor;
                }
				if (headerStyle != null && settings.headerStyle == null) {
					settings.headerStyle = headerStyle;
                }
				if (titleSize > 0 && settings.titleSize == 0) {
					settings.titleSize = titleSize;
                }
				// With the default -1, the group color is left unset. The row step copies only
				// colors above 0, so a 0 goes no further.
				if (titleColor >= 0 && settings.titleColor == -1) {
					settings.titleColor = titleColor;
                }
				if (titleStyle != null && settings.titleStyle == null) {
					settings.titleStyle = titleStyle;
                }
				if (subTitleSize > 0 && settings.subTitleSize == 0) {
					settings.subTitleSize = subTitleSize;
                }
				if (subTitleColor >= 0 && settings.subTitleColor == -1) {
					settings.subTitleColor = subTitleColor;
                }
				if (subTitleStyle != null && settings.subTitleStyle == null) {
					settings.subTitleStyle = subTitleStyle;
                }
				if (rightTextSize > 0 && settings.rightTextSize == 0) {
					settings.rightTextSize = rightTextSize;
                }
				if (rightTextColor >= 0 && settings.rightTextColor == -1) {
					settings.rightTextColor = rightTextColor;
                }
				// Icon size, height and padding use -1 as the group's unset marker, but each still
				// needs a positive container value to be copied.
				if (rightIconSize > 0 && settings.rightIconSize == -1) {
					settings.rightIconSize = rightIconSize;
                }
				if (rightTextStyle != null && settings.rightTextStyle == null) {
					settings.rightTextStyle = rightTextStyle;
                }
				if (dividerColor >= 0 && settings.dividerColor == -1) {
					settings.dividerColor = dividerColor;
                }
				if (itemHeight > 0 && settings.itemHeight == -1) {
					settings.itemHeight = itemHeight;
                }
				if (itemPadding > 0 && settings.itemPadding == -1) {
					settings.itemPadding = itemPadding;
                }
				// Divider margins accept 0, so a container margin of 0 replaces the group's
				// fallback to horizontal padding.
				if (dividerMarginRight >= 0 && settings.dividerMarginRight == -1) {
					settings.dividerMarginRight = dividerMarginRight;
                }
				if (dividerMarginLeft >= 0 && settings.dividerMarginLeft == -1) {
					settings.dividerMarginLeft = dividerMarginLeft;
                }

				// headerColor is handed over as a color resource id and headerSize as sp. Both are
				// applied to the header only when they are positive.
				groupRow.groupSettings = settings;
				groupRow.rows = settings.rows;
				groupRow.titleRes = settings.headerTitleRes;
				groupRow.titleColorRes = settings.headerColor;
				groupRow.titleSizeSp = settings.headerSize;
				groupRow.titleStyle = settings.headerStyle;
				groupRow.showDividers = settings.showDividers;
				groupRow.backgroundRes = settings.backgroundRes;
				groupRow.cornerRadius = settings.cornerRadius;
				groupRow.dividerColorRes = settings.dividerColor;
				groupRow.headerPaddingBottomDp = settings.headerPaddingBottom;
				// The group's item padding doubles as the header's horizontal padding in dp.
				groupRow.headerPaddingDp = settings.itemPadding;
				groupRow.dividerMarginLeft = settings.dividerMarginLeft;
				groupRow.dividerMarginRight = settings.dividerMarginRight;
				groupRow.rowChangedListener = rowChangedListener;
				groupRow.removeAllViews();

				// add header
				if (groupRow.titleRes > 0 || !TextUtils.isEmpty(null)) {
					// The header is added only when the group has a header string resource. It is
					// inflated into the GroupView before any row, so it sits above them.
					LayoutInflater.from(groupRow.context).inflate(R.layout.widget_group_header, groupRow);
					TextView tvGroupHeader = (TextView) groupRow.findViewById(R.id.tv_group_header);
					// In right-to-left locales the header text is right-aligned.
					if (RtlUtils.isRtl(groupRow.context)) {
						tvGroupHeader.setGravity(Gravity.RIGHT);
					}
					if (groupRow.titleColorRes > 0) {
						tvGroupHeader.setTextColor(groupRow.getResources().getColor(groupRow.titleColorRes));
					}

					if (groupRow.titleSizeSp > 0) {
						tvGroupHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, groupRow.titleSizeSp);
					}

					if (groupRow.titleStyle != null) {
						tvGroupHeader.setTypeface(groupRow.titleStyle);
					}
					String smallTitle = groupRow.titleRes > 0 ? groupRow.getResources().getString(groupRow.titleRes) : null;
					tvGroupHeader.setText(smallTitle);
					// horizontalPadding starts at 20dp in pixels from GroupView, and a positive
					// item padding replaces it. The new value is also the divider-margin fallback
					// below. It changes only when a header is shown.
					if (groupRow.headerPaddingDp > 0) {
						groupRow.horizontalPadding = DimenUtils.dpToPx(groupRow.getContext(), groupRow.headerPaddingDp);
					}
					// The top padding is fixed at 16dp, and the bottom padding comes from the
					// group's headerPaddingBottom in dp.
					tvGroupHeader.setPadding(groupRow.horizontalPadding, DimenUtils.dpToPx(groupRow.getContext(), 16), groupRow.horizontalPadding,
							DimenUtils.dpToPx(groupRow.getContext(), groupRow.headerPaddingBottomDp));
				}

				if (groupRow.backgroundRes > 0) {
					groupRow.setBackgroundResource(groupRow.backgroundRes);
				}
				groupRow.setRadius(groupRow.cornerRadius);
				// -1 means no divider color resource was given, so the default line color resource
				// is used for getColor below.
				if (groupRow.dividerColorRes == -1) {
					groupRow.dividerColorRes = R.color.default_line_color;
				}

				// The divider color is resolved once per group and shared by all of that group's
				// dividers.
				final int dividerColor = groupRow.getResources().getColor(groupRow.dividerColorRes);

				// add rows
				if (groupRow.rows != null && groupRow.rows.size() > 0) {
					for (int rowIndex = 0; rowIndex < groupRow.rows.size(); ++rowIndex) {
						final RowDescriptor row = (RowDescriptor) groupRow.rows.get(rowIndex);

						//binding data from group settings into row if data empty in row
						if (settings.titleSize > 0 && row.titleSize == 0) {
							row.titleSize = settings.titleSize;
						}
						if (settings.titleColor > 0 && row.titleColor == -1) {
							row.titleColor = settings.titleColor;
						}
						if (settings.titleStyle != null && row.titleStyle == null) {
							row.titleStyle = settings.titleStyle;
						}
						if (settings.subTitleSize > 0 && row.subTitleSize == 0) {
							row.subTitleSize = settings.subTitleSize;
						}
						if (settings.subTitleColor > 0 && row.subTitleColor == -1) {
							row.subTitleColor = settings.subTitleColor;
						}
						if (settings.subTitleStyle != null && row.subTitleStyle == null) {
							row.subTitleStyle = settings.subTitleStyle;
						}
						if (settings.rightTextSize > 0 && row.rightTextSize == 0) {
							row.rightTextSize = settings.rightTextSize;
						}
						if (settings.rightIconSize > 0 && row.rightIconSize == -1) {
							row.rightIconSize = settings.rightIconSize;
						}
						if (settings.rightTextColor > 0 && row.rightTextColor == -1) {
							row.rightTextColor = settings.rightTextColor;
						}
						if (settings.rightTextStyle != null && row.rightTextStyle == null) {
							row.rightTextStyle = settings.rightTextStyle;
						}
						if (settings.itemPadding > 0) {
							row.itemPadding = settings.itemPadding;
						}
						if (settings.itemHeight > 0) {
							row.itemHeight = settings.itemHeight;
						}

						BaseRowView rowView = null;
						// A factory may return null to fall back to the built-in views for normal
						// and text descriptors.
						if (settings.rowViewFactory != null) {
							// let users provide their own view for the row
							rowView = settings.rowViewFactory.createRowView(row);
						}
						if (rowView == null) {
							//no customize view, using default view
							if (row instanceof NormalRowDescriptor) {
								rowView = new NormalRowView(groupRow.context);
							} else if (row instanceof TextRowDescriptor) {
								rowView = new TextRowView(groupRow.context);
							}
						}
						// make sure user use default view, but forget to handle the rest
						if (rowView == null) {
							// A descriptor with no matching view ends renderGroups here. The
							// current group and all later groups are never added, and the
							// visibility update at the end is skipped.
							Logger2.e("you forget to initialize the right RowView with " + row.getClass().getSimpleName());
							return;
						}

						// The id ties the view to its descriptor for getRowDescriptor and
						// updateRow. With duplicate ids, findViewById returns only one of the
						// matching views.
						rowView.setId(row.id);
						rowView.setOnRowChangedListener(groupRow.rowChangedListener);
						// The listener is set before bindData, and bindData registers the row's
						// own click handler that calls it.
						rowView.bindData(row);
						groupRow.addView(rowView);

						// add divider for each row if user want to show it
						final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, DimenUtils.dpToPx(groupRow.getContext(), 0.5f));
						// Dividers are full width and 0.5dp tall. Each margin uses the group's dp
						// margin when it is 0 or more, otherwise horizontalPadding, which is
						// already in pixels. At density 2 with no margins set, both sides get
						// 40px.
						lp.leftMargin = groupRow.dividerMarginLeft >= 0 ? DimenUtils.dpToPx(groupRow.getContext(),
								groupRow.dividerMarginLeft) : groupRow.horizontalPadding;
						lp.rightMargin = groupRow.dividerMarginRight >= 0 ? DimenUtils.dpToPx(groupRow.getContext(),
								groupRow.dividerMarginRight) : groupRow.horizontalPadding;

						// No divider follows the last row: with three rows that all want one, two
						// dividers are added.
						if (groupRow.showDividers && ((RowDescriptor) groupRow.rows.get(rowIndex)).showDivider
								&& rowIndex != groupRow.rows.size() - 1) {
							final View divider = new View(groupRow.context);
							divider.setLayoutParams(lp);
							divider.setBackgroundColor(dividerColor);
							groupRow.addView(divider);
						}
					}
				}

				final LayoutParams scp = new LayoutParams(-1, -2);
				// add some distance between group rows
				if (((GroupSettings) groups.get(x)).hasTopMargin) {
					int topMargin = 10;
					scp.topMargin = (int) (topMargin * scale);
				} else {
					scp.topMargin = 0;
				}
				groupRow.setLayoutParams(scp);
				addView(groupRow);
			}
			
			// The container becomes visible only after every group has been added.
			setVisibility(VISIBLE);
		} else {
			setVisibility(GONE);
		}
	}
	
	/**
	 * updating row's data
	 * @param id identity of row - see {@link RowDescriptor#id}
	 * @param data new data
	 */
	public final void updateRow(final int id, final RowDescriptor data) {
		// Rebinding skips the container and group merge step, so the new descriptor must carry its
		// own style values. An unknown id is ignored, and the view keeps its current id.
		final BaseRowView baseRowView = findViewById(id);
		if (baseRowView != null) {
			baseRowView.bindData(data);
		}
	}

	/**
	 * The setters store container defaults only; nothing changes on screen until renderGroups runs
	 * again.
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

	public void setRightIconSize(int rightIconSize) {
		this.rightIconSize = rightIconSize;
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
