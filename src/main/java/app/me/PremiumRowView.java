/*
 * Settings row offering the premium purchase. initView inflates the purchase layout and attaches a
 * ClickHandler, built from this row, to the go-premium block only. bind just keeps the descriptor.
 * The PremiumClickListener passed to the constructor is exposed through getClickListener.
 */
package app.me;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;

import app.text.style.TextStyle;
import app.workout.ui.ClickHandler;
import com.zj.lib.setting.base.BaseRowView;

public final class PremiumRowView extends BaseRowView {
    public final Activity mActivity;
    /**
     * Held only so that getClickListener can return it; this class never calls it itself.
     */
    public final PremiumClickListener clickListener;
    public static final int DEFAULT_STYLE = 0;

    public PremiumRowView(Activity context, PremiumClickListener clickListener, AttributeSet attr, int style, int mask) {
        // Bit 8 of the mask selects the default style; the attribute set is not passed on
        super(context, null, (mask & 8) != 0 ? 0 : style);
        this.mActivity = context;
        this.clickListener = clickListener;
    }


    @Override
    public void bind(TextStyle rowDescriptor) {
        // Any descriptor other than PurchaseRowDescriptor throws ClassCastException here.
        PurchaseRowDescriptor desc = (PurchaseRowDescriptor) rowDescriptor;
        this.descriptor = desc;

    }


    @Override
    public void initView() {
        // Inflating with this view as the root attaches the layout and returns this view, so
        // container is the row itself. The click handler below covers only ly_go_premium.
        View container = LayoutInflater.from(context).inflate(R.layout.layout_setting_purchase, this);

        applySelectableBackground();
        setGravity(Gravity.CENTER_VERTICAL);

        ((ConstraintLayout) container.findViewById(R.id.ly_go_premium)).setOnClickListener(new ClickHandler(this, 4));
    }

    public final PremiumClickListener getClickListener() {
        return this.clickListener;
    }

    public final Activity getMActivity() {
        return this.mActivity;
    }


    /**
     * Receives the go-premium tap.
     */
    public interface PremiumClickListener {
        void onPremiumClick();
    }

}
