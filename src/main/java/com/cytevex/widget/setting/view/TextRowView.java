/*
 * Row that shows a single text from a TextRowDescriptor. initViews inflates widget_text_row, and
 * bind sets the text along with any positive size, color resource or typeface. Clicks notify the
 * container listener and then the descriptor's action handler.
 */
package com.cytevex.widget.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.cytevex.widget.setting.base.BaseRowView;

import settingbase.RowDescriptor;

import settingrows.TextRowDescriptor;

public class TextRowView extends BaseRowView implements View.OnClickListener {

    public TextView textView;

    public TextRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.widget_text_row, this);
        textView = findViewById(R.id.text);
    }

    public TextRowView(Context context) {
        super(context);
    }

    @Override
    public final void bind(RowDescriptor descriptor) {
        // Throws ClassCastException unless given a TextRowDescriptor. Text styling uses the
        // descriptor's title fields, which ContainerView fills from the group.
        this.descriptor = (TextRowDescriptor) descriptor;
        // text
        textView.setText(((TextRowDescriptor) this.descriptor).text);

        if (((TextRowDescriptor) this.descriptor).titleSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((TextRowDescriptor) this.descriptor).titleSize);
        }
        // The color is a resource id; the unset -1 keeps the layout's color.
        if (((TextRowDescriptor) this.descriptor).titleColor >= 0) {
            textView.setTextColor(this.getResources().getColor(((TextRowDescriptor) this.descriptor).titleColor));
        }
        if (((TextRowDescriptor) this.descriptor).titleStyle != null) {
            textView.setTypeface(((TextRowDescriptor) this.descriptor).titleStyle);
        }

        // Set in bind so that a click always has a descriptor to read.
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            listener.onRowChanged(descriptor.id);
        }
        if (((TextRowDescriptor) descriptor).actionHandler != null) {
            ((TextRowDescriptor) descriptor).actionHandler.onAction();
        }
    }
}
