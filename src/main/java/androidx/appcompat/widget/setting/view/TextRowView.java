/*
 * Single-text row bound from a TextRowDescriptor. initLayout inflates the layout and finds the
 * text view, and bindData sets the text and style. A click reports the descriptor id to the
 * listener and then runs the descriptor's click action.
 */
package androidx.appcompat.widget.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.setting.base.BaseRowView;

import zalledex.armworkoutformen.armexercises.R;

import unnamed.ClickAction;
import unnamed.RowDescriptor;
import unnamed.TextRowDescriptor;

/**
 * use for draw text row
 */
public class TextRowView extends BaseRowView<TextRowDescriptor> implements View.OnClickListener {
    public TextView titleView;

    public TextRowView(Context context) {
        super(context);
    }

    public TextRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initLayout() {
        LayoutInflater.from(context).inflate(R.layout.widget_text_row, this);
        titleView = (TextView) findViewById(R.id.text);
    }

    @Override
    public final void bindData(RowDescriptor descriptor) {
        TextRowDescriptor row = (TextRowDescriptor) descriptor;
        this.descriptor = row;

		// The text is set on every bind, even when null. Size, color resource and typeface change
		// only when set, so a rebind with unset values keeps the earlier style.
		titleView.setText(row.text);

		if (row.titleSize > 0) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, row.titleSize);
        }
		if (row.titleColor >= 0) {
			titleView.setTextColor(this.getResources().getColor(row.titleColor));
        }
		if (row.titleStyle != null) {
			titleView.setTypeface(row.titleStyle);
		}
		this.setOnClickListener(this);
    }


    @Override
    public final void onClick(View view) {
        // The listener receives the row id before the click action runs.
        if (rowChangedListener != null ) {
            rowChangedListener.onRowClick(((TextRowDescriptor) descriptor).id);
        }
        ClickAction clickAction = ((TextRowDescriptor) descriptor).clickAction;
        if (clickAction != null ) {
            clickAction.perform();
        }
    }
}
