/*
 * Row with an icon, a title and right-hand text or an icon, bound from a NormalRowDescriptor.
 * initLayout, run by the base constructor, inflates the layout and caches the child views.
 * bindData styles those views from the descriptor. A click reports the descriptor id to the
 * listener and then runs the descriptor's click action. Style fields apply only when set, so a
 * rebind with unset values keeps the previous style.
 */
package androidx.appcompat.widget.setting.view;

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

import androidx.appcompat.widget.setting.base.BaseRowView;

import zalledex.armworkoutformen.armexercises.R;

import unnamed.ClickAction;
import unnamed.DimenUtils;
import unnamed.NormalRowDescriptor;
import unnamed.RowDescriptor;
import unnamed.RtlUtils;

public class NormalRowView extends BaseRowView<NormalRowDescriptor> implements View.OnClickListener {
	public ImageView iconView;
	public TextView titleView;
	public TextView subTitleView;
	public TextView rightTextView;
	
    public NormalRowView(Context context) {
        super(context);
    }
 
    public NormalRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initLayout() {
        final Context context = this.context;
        // When the app declares RTL support, the platform mirrors the normal layout. Otherwise a
        // separate mirrored layout is chosen for right-to-left locales.
        boolean supportsRtl = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
        if ( supportsRtl ) {
            LayoutInflater.from(context).inflate(R.layout.widget_general_row, this);
        } else {
            if (RtlUtils.isRtl(context)) {
                LayoutInflater.from(context).inflate(R.layout.widget_general_row_rtl, this);
            } else {
                LayoutInflater.from(context).inflate(R.layout.widget_general_row, this);
            }
        }
		// Defaults are a 64dp minimum height and 20dp side padding; bindData may replace them.
		setMinimumHeight(DimenUtils.dpToPx(getContext(), 64));
		setPadding(DimenUtils.dpToPx(getContext(), 20), 0, DimenUtils.dpToPx(getContext(),20), 0);
		setGravity(Gravity.CENTER_VERTICAL);

		iconView = (ImageView) findViewById(R.id.icon);
		titleView = (TextView) findViewById(R.id.title);
		subTitleView = (TextView) findViewById(R.id.sub_title);
		rightTextView = (TextView) findViewById(R.id.tv_right);
    }

    @Override
    public final void bindData(RowDescriptor descriptor) {
        NormalRowDescriptor row = (NormalRowDescriptor) descriptor;
        this.descriptor = row;
        // The selectable background is reapplied on every bind.
        applySelectableBackground();
		// Only positive values change these, so rebinding with 0 keeps the last height and
		// padding.
		if (row.itemHeight > 0) {
			setMinimumHeight(DimenUtils.dpToPx(getContext(), row.itemHeight));
        }
		if (row.itemPadding > 0) {
			setPadding(DimenUtils.dpToPx(getContext(), row.itemPadding), DimenUtils.dpToPx(getContext(), 0), DimenUtils.dpToPx(getContext(),row.itemPadding), DimenUtils.dpToPx(getContext(),0));
        }

		int iconResId = row.iconRes;
		if (iconResId > 0) {
			iconView.setImageResource(iconResId);
			iconView.setVisibility(VISIBLE);
		} else {
			iconView.setVisibility(GONE);
		}

		// Without a title resource the text is cleared, so stale text from an earlier bind does
		// not remain.
		int titleResId = row.titleRes;
		if (titleResId > 0) {
			titleView.setText(titleResId);
        } else {
			titleView.setText(null);
        }
		if (row.titleSize > 0) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, row.titleSize);
        }
		// titleColor is a color resource id; the unset value -1 keeps the layout's color.
		if (row.titleColor >= 0) {
			titleView.setTextColor(this.getResources().getColor(row.titleColor));
		}
		if (row.titleStyle != null) {
			titleView.setTypeface(row.titleStyle);
		}

        // The subtitle is hidden on every bind, whatever the descriptor holds.
        subTitleView.setVisibility(View.GONE);

		// The right view is shown when there is right text or a right icon. With only an icon, the
		// text stays empty and just the icon appears.
		if (TextUtils.isEmpty(row.rightText) && row.rightIconRes <= 0) {
			rightTextView.setVisibility(GONE);
		} else {
			rightTextView.setVisibility(VISIBLE);
			rightTextView.setText(row.rightText);

			if( row.rightIconRes > 0 ) {
				Drawable d = getContext().getDrawable(row.rightIconRes) ;
				// rightIconSize is used directly as pixels for both sides. 0 or -1 keeps the
				// drawable's intrinsic size.
				int tempSize = row.rightIconSize ;
				if( tempSize > 0 && d != null ) {
					d.setBounds(0, 0, tempSize, tempSize);
                } else if( d != null ) {
					d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                }

				// The icon sits at the end position: on the right in left-to-right layouts, on the
				// left in right-to-left ones.
				rightTextView.setCompoundDrawablesRelative(null , null, d, null);
				rightTextView.setCompoundDrawablePadding(DimenUtils.dpToPx(getContext(),4)) ;
			}

			if (row.rightTextSize > 0) {
				rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, row.rightTextSize);
            }
			if (row.rightTextColor >= 0) {
				rightTextView.setTextColor(this.getResources().getColor(row.rightTextColor));
			}
			if (row.rightTextStyle != null) {
				rightTextView.setTypeface(row.rightTextStyle);
			}
		}

		// Clicks are handled by this view's onClick below.
		this.setOnClickListener(this);
    }


    @Override
    public final void onClick(View v) {
        // The listener receives the row id before the click action runs.
        if (rowChangedListener != null ) {
            rowChangedListener.onRowClick(((NormalRowDescriptor) descriptor).id);
        }
        ClickAction clickAction = ((NormalRowDescriptor) descriptor).clickAction;
        if (clickAction != null) {
            clickAction.perform();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
