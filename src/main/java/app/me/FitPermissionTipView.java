/*
 * Settings row that shows a fit permission tip card. initView inflates a left-to-right or
 * right-to-left layout and looks up the card. bind later shows or hides the card and makes the
 * whole row clickable. bind reads the card field, so initView must have run first.
 */
package app.me;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;
import app.listener.ButtonClickListener;
import app.text.style.TextStyle;
import com.zj.lib.setting.base.BaseRowView;
import fit.DeviceUtils;

public final class FitPermissionTipView extends BaseRowView {
    public final Activity mActivity;
    /**
     * Set by find during initView; it stays null until then, and bind would fail on it.
     */
    public View fitPermissionTipCard;
    public static final int DEFAULT_STYLE = 0;


    public FitPermissionTipView(Activity context, AttributeSet attr, int style, int mask) {
        // Bit 4 of the mask selects the default style; the attribute set is not passed on
        super(context, null, (mask & 4) != 0 ? 0 : style);
        this.mActivity = context;
    }

    @Override
    public void bind(TextStyle rowDescriptor) {
        FitPermissionDescriptor desc = (FitPermissionDescriptor) rowDescriptor;
        this.descriptor = desc;
        // GONE rather than INVISIBLE, so the card takes no space on devices that DeviceUtils
        // reports as unsupported.
        fitPermissionTipCard.setVisibility(DeviceUtils.isSupported(context) ? View.VISIBLE : View.GONE);

        // The click handler goes on the whole row, not only on the card.
        setOnClickListener(new ButtonClickListener(this, 3));

    }

    @Override
    public void initView() {
        // The mirrored layout is used when TimeUtils reports a right-to-left context.
        if (TimeUtils.isRtl(context)) {
            LayoutInflater.from(context).inflate(R.layout.layout_fit_permission_tip_rtl, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_fit_permission_tip, this);
        }

        applySelectableBackground();
        setGravity(Gravity.CENTER_VERTICAL);

        find(this);
    }

    private void find(View container) {
        View findViewById = findViewById(R.id.fitPermissionTipCard);
        fitPermissionTipCard = findViewById;
    }

    public final Activity getMActivity() {
        return this.mActivity;
    }

}
