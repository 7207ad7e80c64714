/*
 * Draws one settings row with an icon, a title, an on/off switch, and an optional permission tip
 * and warning. initView inflates a right-to-left or left-to-right layout, sets a default height
 * and padding, and looks up the child views. bind then applies a ClickableItem descriptor over
 * those defaults and wires the click handlers, so initView must run before bind. getContent
 * reports the selected state as text.
 */
package com.zaldadex.workout.framework.feature.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import zalledex.armworkoutformen.armexercises.R;

import app.me.ClickableItem;
import app.me.GoogleFitClickHandler;
import app.me.ItemClickHandler;
import app.text.style.TextStyle;
import app.tts.AppUtils;

import com.google.android.gms.internal.ads.DateTimeUtils;
import com.google.android.gms.internal.ads.SingleClickHelper;
import com.zj.lib.setting.base.BaseRowView;

import java.util.LinkedHashMap;

public final class GoogleFitRowView extends BaseRowView {
    public static final int DEFAULT_FLAGS;
    /**
     * initView fills all the child view fields. bind checks permissionTipCard and warningView for
     * null, because the inflated layout may lack them.
     */
    public View itemContent;
    public ImageView iconView;
    public View permissionTipCard;
    public TextView subTitleView;
    public SwitchCompat switchView;
    public TextView titleView;
    public View warningView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public GoogleFitRowView(Context context) {
        super(context);
        new LinkedHashMap<>();
    }

    @Override
    public void initView() {
        // Locale direction picks the layout, and the id lookups below run against whichever layout
        // was inflated into this view.
        if (AppUtils.isRtlLocale(this.context)) {
            LayoutInflater.from(this.context).inflate(R.layout.widget_google_fit_row_rtl, this);
        } else {
            LayoutInflater.from(this.context).inflate(R.layout.widget_google_fit_row, this);
        }
        applySelectableBackground();
        View findViewById = findViewById(R.id.item_content);
        this.itemContent = findViewById;
        // The defaults are a 64 dp minimum height and 20 dp horizontal padding; bind overrides
        // them when the descriptor gives positive values. Gravity 16 centers the children
        // vertically.
        findViewById.setMinimumHeight(DateTimeUtils.dpToPx(this.context, 64.0f));
        View view = this.itemContent;
        view.setPadding(DateTimeUtils.dpToPx(this.context, 20.0f), 0, DateTimeUtils.dpToPx(this.context, 20.0f), 0);
        setGravity(16);
        // The icon and title ids come from a different R class than the other ids.
        this.iconView = (ImageView) findViewById(com.cylalor.workouthelper.vo.R.id.icon);
        this.titleView = (TextView) findViewById(com.cylalor.workouthelper.vo.R.id.title);
        this.subTitleView = (TextView) findViewById(R.id.sub_title);
        this.switchView = (SwitchCompat) findViewById(R.id.switch_btn);
        this.permissionTipCard = findViewById(R.id.fitPermissionTipCard);
        this.warningView = findViewById(R.id.google_fit_warning);
    }

    @Override
    public void bind(TextStyle descriptor) {
        // The descriptor field is set even when null. A null descriptor hides the whole row (8 is
        // GONE) and skips all styling and click wiring.
        this.descriptor = (ClickableItem) descriptor;
        ClickableItem clickableItem = (ClickableItem) this.descriptor;
        if (clickableItem == null) {
            setVisibility(8);
            return;
        }
        // Each size field applies only when positive, so 0 keeps the initView defaults. For
        // example, maxTextSize 56 gives a 56 dp minimum height, and textSize 16 gives 16 dp of
        // padding on both sides.
        if (clickableItem.maxTextSize > 0) {
            View view = this.itemContent;
            view.setMinimumHeight(DateTimeUtils.dpToPx(getContext(), clickableItem.maxTextSize));
        }
        if (clickableItem.textSize > 0) {
            View view2 = this.itemContent;
            view2.setPadding(DateTimeUtils.dpToPx(getContext(), clickableItem.textSize), 0, DateTimeUtils.dpToPx(getContext(), clickableItem.textSize), 0);
        }
        // The icon is shown only for a positive resource id; otherwise it is hidden.
        if (clickableItem.iconRes > 0) {
            ImageView imageView = this.iconView;
            imageView.setImageResource(clickableItem.iconRes);
            ImageView imageView2 = this.iconView;
            imageView2.setVisibility(0);
        } else {
            ImageView imageView3 = this.iconView;
            imageView3.setVisibility(8);
        }
        TextView textView = this.titleView;
        textView.setText(clickableItem.titleRes);
        // When positive, shadowColor sets the title size in sp (unit 2). When zero or more,
        // shadowRadius is read as a color resource.
        if (clickableItem.shadowColor > 0) {
            TextView textView2 = this.titleView;
            textView2.setTextSize(2, (float) clickableItem.shadowColor);
        }
        if (clickableItem.shadowRadius >= 0) {
            TextView textView3 = this.titleView;
            textView3.setTextColor(getResources().getColor(clickableItem.shadowRadius));
        }
        if (clickableItem.regularTypeface != null) {
            TextView textView4 = this.titleView;
            textView4.setTypeface(clickableItem.regularTypeface);
        }
        // The subtitle is always hidden, and the switch mirrors the selected field.
        TextView textView5 = this.subTitleView;
        textView5.setVisibility(8);
        SwitchCompat switchCompat = this.switchView;
        switchCompat.setChecked(clickableItem.selected);
        View view3 = this.permissionTipCard;
        if (view3 != null) {
            // The tip card and the warning share the showPermissionTip flag, so they appear and
            // hide together.
            view3.setVisibility(clickableItem.showPermissionTip ? 0 : 8);
        }
        View view4 = this.warningView;
        if (view4 != null) {
            view4.setVisibility(clickableItem.showPermissionTip ? 0 : 8);
        }
        // The whole row and the tip card get separate single-click handlers, and the tip card's
        // handler is set only when the card exists.
        SingleClickHelper.setOnSingleClickListener(this, 0, new GoogleFitClickHandler(this, clickableItem), 1);
        View view5 = this.permissionTipCard;
        if (view5 != null) {
            SingleClickHelper.setOnSingleClickListener(view5, 0, new ItemClickHandler(clickableItem), 1);
        }
    }

    @Override
    public String getContent() {
        // Gives "true" or "false" from the bound descriptor's selected field, not from the switch
        // view.
        return String.valueOf(((ClickableItem) this.descriptor).selected);
    }
}
