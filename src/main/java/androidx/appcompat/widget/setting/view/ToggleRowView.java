/*
 * Row laid out with an icon, a title, a subtitle and a switch. It uses the same RTL layout choice,
 * 64dp minimum height and 20dp side padding as the normal row. ContainerView's fallback builds
 * only normal and text rows, so this view reaches a group in ContainerView only through a row
 * factory.
 */
package androidx.appcompat.widget.setting.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.setting.base.BaseRowView;

import zalledex.armworkoutformen.armexercises.R;

import unnamed.DimenUtils;
import unnamed.RowDescriptor;
import unnamed.RtlUtils;

public class ToggleRowView extends BaseRowView<RowDescriptor> implements View.OnClickListener {

	public ToggleRowView(Context context) {
        super(context);
    }
 
    public ToggleRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initLayout() {
        final Context context = this.context;
        // If the app declares RTL support, the platform mirrors the standard layout. Otherwise the
        // mirrored layout is picked only for right-to-left locales.
        boolean supportsRtl = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
        if ( supportsRtl ) {
            LayoutInflater.from(context).inflate(R.layout.widget_toggle_row, this);
        } else {
            if (RtlUtils.isRtl(context)) {
                LayoutInflater.from(context).inflate(R.layout.widget_toggle_row_rtl, this);
            } else {
                LayoutInflater.from(context).inflate(R.layout.widget_toggle_row, this);
            }
        }
        // The row keeps its content vertically centered within a minimum height of 64dp.
        setMinimumHeight(DimenUtils.dpToPx(getContext(), 64));
        setPadding(DimenUtils.dpToPx(getContext(), 20), 0, DimenUtils.dpToPx(getContext(),20), 0);
        setGravity(Gravity.CENTER_VERTICAL);

        ImageView icon = (ImageView) findViewById(R.id.icon);
        TextView title = (TextView) findViewById(R.id.title);
        TextView subTitle = (TextView) findViewById(R.id.sub_title);
        SwitchCompat switchBtn = (SwitchCompat) findViewById(R.id.switch_btn);
    }

    // no descriptor type is supported by this row, so every use fails the cast
    @Override
    public final void bindData(RowDescriptor descriptor) {
        throw new ClassCastException();
    }


    @Override
    public final void onClick(View v) {
        final RowDescriptor descriptor = this.descriptor;
        if (rowChangedListener != null) {
            descriptor.getClass();
            throw new ClassCastException();
        }
        descriptor.getClass();
        throw new ClassCastException();
    }

    @Override
    public String getContent() {
        descriptor.getClass();
        throw new ClassCastException();
    }
}
