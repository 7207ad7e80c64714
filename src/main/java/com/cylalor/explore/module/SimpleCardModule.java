/*
 * Renders one card with a background cover, an optional title and an optional square icon, all
 * configured from JSON parsed in SimpleCardModuleVo.init. init reads the bottom margin, a card
 * height from "style", and the text, icon and cover styles from "data". It reports success only
 * when a cover with content is present. onCreateView sizes the card, applies the module titles,
 * and shows the title and icon only when their styles apply. After the icon is laid out, it
 * resizes it from iconSize.
 */
package com.cylalor.explore.module;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.cylalor.explore.view.CoverView;
import com.cylalor.explore.view.IconView;

import org.json.JSONException;
import org.json.JSONObject;

import app.style.CoverStyle;
import app.style.IconStyle;
import app.style.TextStyle;

import event.ClickEvent;
import modules.ModuleParams;

import util.ExploreLogger;
import util.ModuleUtils;

import workout.JsonModule;

public final class SimpleCardModule extends ExploreModuleBase<SimpleCardModule.SimpleCardModuleVo> {

    public static final int TYPE = 14;
    private SimpleCardModuleVo baseVo;

    public SimpleCardModule(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(ViewGroup parent) {

        // Returns null when there is no parent, activity or value object.
        if (parent == null || mActivity == null || baseVo == null) {
            return null;
        }
        ExploreLogger.reportModule(baseVo.moduleId);
        ExploreLogger.reportItem(baseVo.moduleId, 0, -1L, -1L);

        Activity context = mActivity;
        View simpleView = ExploreUtils.inflateView(parent, TimeUtils.isRtl(context) ? R.layout.explore_module_simple_card_rtl : R.layout.explore_module_simple_card, parent, false);
        final CoverView bgcardview = (CoverView) simpleView.findViewById(R.id.bgcardview);
        final TextView titleView = (TextView) simpleView.findViewById(R.id.explore_title_tv);
        final IconView icon_iv = (IconView) simpleView.findViewById(R.id.explore_icon);
        // cardHeight is 88 unless the JSON style gives cardheight. The bottom margin comes from
        // the same value object.
        ModuleUtils.setCardSize(mActivity, bgcardview, baseVo.cardHeight, false, baseVo.marginBottom);
        ModuleUtils.applyTitles(simpleView, baseVo.modName, baseVo.modContent);

        // The title is hidden when no name style exists or applyTo returns false.
        if (baseVo.name != null && baseVo.name.applyTo(titleView)) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (baseVo.iconStyle != null && baseVo.iconStyle.applyTo(icon_iv)) {
            icon_iv.setVisibility(View.VISIBLE);
            icon_iv.setBackgroundColor(Color.TRANSPARENT);
            // The resize is posted so it runs after the icon has layout params. If they are still
            // null, the icon keeps its layout size.
            icon_iv.post(new Runnable() {
                @Override
                public void run() {
                    // Any exception here is printed and leaves the icon at its layout size,
                    // instead of reaching the UI thread.
                    try {
                        if (icon_iv == null || baseVo == null) {
                            return;
                        }
                        ViewGroup.LayoutParams lp = icon_iv.getLayoutParams();
                        if (lp == null) {
                            return;
                        }
                        // Width and height both come from iconSize, so the icon is square; for
                        // example, size 24 gives StatusBarUtils.dpToPx(mActivity, 24) on each side.
                        lp.width = lp.height = StatusBarUtils.dpToPx(mActivity, baseVo.iconSize);
                        icon_iv.setLayoutParams(lp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            icon_iv.setVisibility(View.GONE);
        }

        // Without a cover style the card keeps the look defined in its layout.
        if (baseVo.coverStyle != null) {
            baseVo.coverStyle.applyTo(bgcardview);
        }

        simpleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (baseVo == null) {
                    return;
                }
            }
        });
        return simpleView;
    }

    @Override
    public void initData(SimpleCardModuleVo baseVo) {
        this.baseVo = baseVo;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    public static class SimpleCardModuleVo extends JsonModule {

        public int moduleId;
        public IconStyle iconStyle;
        public TextStyle name;
        public CoverStyle coverStyle;
        public int cardHeight = 88;
        public TextStyle modName;
        public TextStyle modContent;
        public int iconSize = 24;
        public int marginBottom = 0;
        public ClickEvent event;

        @Override
        public boolean init(int moduleid, JSONObject moduleObj, ModuleParams moduleParams, Object data) {

            // A null object returns false before moduleId is stored.
            if (moduleObj == null) {
                return false;
            }
            this.moduleId = moduleid;
            try {

                marginBottom = ModuleUtils.parseMarginBottom(moduleObj);

                JSONObject style = null;
                // optInt keeps the current value when cardheight is not a number. "cardheight":
                // 120 gives 120, while "cardheight": "x" leaves 88.
                if (moduleObj.has("style")) {
                    style = moduleObj.getJSONObject("style");
                    if (style.has("cardheight")) {
                        cardHeight = style.optInt("cardheight", cardHeight);
                    }
                }

                // getJSONObject throws JSONException when "data" is missing or not an object. The
                // catch below then makes init return false.
                JSONObject jsonObject = moduleObj.getJSONObject("data");
                JSONObject obj = null;
                if (jsonObject.has("modname")) {
                    obj = jsonObject.getJSONObject("modname");
                    modName = new TextStyle(obj);
                }
                if (jsonObject.has("modcontent")) {
                    obj = jsonObject.getJSONObject("modcontent");
                    modContent = new TextStyle(obj);
                }
                if (jsonObject.has("name")) {
                    obj = jsonObject.getJSONObject("name");
                    name = new TextStyle(obj);
                }
                // The icon's own "size" field sets iconSize in dp, defaulting to 24.
                if (jsonObject.has("icon")) {
                    obj = jsonObject.getJSONObject("icon");
                    iconStyle = new IconStyle(obj);
                    iconSize = obj.optInt("size", iconSize);
                }
                if (jsonObject.has("coverimage")) {
                    obj = jsonObject.getJSONObject("coverimage");
                    coverStyle = new CoverStyle(obj);
                }

                // Fails when there is no cover or it has no content, even though the other fields
                // were already filled in.
                if (coverStyle == null || !coverStyle.hasContent()) {
                    return false;
                }
                // A "clickevent" that is not a JSON object throws here, so init returns false.
                if (moduleObj.has("clickevent")) {

                    obj = moduleObj.getJSONObject("clickevent");
                    event = new ClickEvent();
                }
                return true;

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public int getModuleType() {
            return SimpleCardModule.TYPE;
        }
    }
}
