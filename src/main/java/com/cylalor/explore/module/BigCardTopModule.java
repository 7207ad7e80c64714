/*
 * Builds one large card from a JSON module description. BigCardTopModuleVo.init parses the style,
 * the bgwithicon flag and the data sub-objects into text, cover and icon styles, and it rejects
 * descriptions with no usable image. initData must hand that object over before the base class
 * first asks for the view. onCreateView then inflates the card, and the bgwithicon flag decides
 * how the cover image and the icon are combined.
 */
package com.cylalor.explore.module;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.cylalor.explore.view.CoverView;
import com.cylalor.explore.view.IconView;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import event.ClickEvent;
import modules.ModuleParams;

import app.style.CoverStyle;
import app.style.IconStyle;
import app.style.TextStyle;

import util.ExploreLogger;
import util.ModuleUtils;

import workout.JsonModule;

/**
 * bigcard_top模块，由bgwithicon字段控制背景与icon的显示方式
 */
public final class BigCardTopModule extends ExploreModuleBase<BigCardTopModule.BigCardTopModuleVo> {
    /**
     * Equal to ExploreModuleBase.TYPE_BIGCARD_TOP_MODULE; both the module and its data object
     * return it.
     */
    public static final int TYPE = 1;
    private BigCardTopModuleVo baseVo;

    public BigCardTopModule(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Returning null makes ExploreModuleBase show a hidden empty view instead, so a module
        // with no data or a released activity takes no space.
        if (parent == null || mActivity == null || baseVo == null) {
            return null;
        }
        ExploreLogger.reportModule(baseVo.moduleId);
        // The card counts as a single item, so it is always reported at position 0.
        ExploreLogger.reportItem(baseVo.moduleId, 0, -1L, -1L);
        // Right-to-left locales get a mirrored layout; both layouts must contain the four view ids
        // looked up below.
        int id = TimeUtils.isRtl(mActivity) ? R.layout.explore_module_big_card_top_rtl : R.layout.explore_module_big_card_top;
        View view = ExploreUtils.inflateView(parent, id, parent, false);
        CoverView coverView = view.findViewById(R.id.bgcardview);
        TextView explore_title_tv = view.findViewById(R.id.explore_title_tv);
        TextView explore_content_tv = view.findViewById(R.id.explore_content_tv);
        IconView imageBoth = view.findViewById(R.id.explore_icon);
        // cardHeight is still -1 when the JSON had no usable style.cardheight, and that value goes
        // to setCardSize unchanged.
        ModuleUtils.setCardSize(mActivity, coverView, baseVo.cardHeight, false, baseVo.marginBottom);
        ModuleUtils.applyTitles(view,baseVo.modName,baseVo.modContent);
        if (baseVo.title != null) {
            baseVo.title.applyTo(explore_title_tv);
        }
        // applyTo reports whether the text was applied; the content line is hidden when
        // shortcontent is missing or applyTo returns false.
        if (baseVo.shortcontent != null && baseVo.shortcontent.applyTo(explore_content_tv)) {
            explore_content_tv.setVisibility(View.VISIBLE);
        } else {
            explore_content_tv.setVisibility(View.GONE);
        }
        //bgwithicon=1时：coverimage有图片则使用coverimage并隐藏icon，否则使用coverimage样式+icon+渐变背景
        //bgwithicon=0时：有coverimage则使用，icon有内容时显示icon
        if(baseVo.isBgWithIcon) {
            // With bgwithicon set, a non-empty cover image wins: it fills the card and the icon is
            // hidden.
            if (baseVo.coverStyle != null && !TextUtils.isEmpty(baseVo.coverStyle.image)) {
                baseVo.coverStyle.applyTo(coverView);
                imageBoth.setVisibility(View.GONE);
            } else if (baseVo.coverStyle != null && !TextUtils.isEmpty(baseVo.iconStyle.image) && baseVo.iconStyle.gradient != null) {
                baseVo.coverStyle.applyTo(coverView);
                imageBoth.setShowShadow(baseVo.iconStyle.showShadow);
                imageBoth.setImage(baseVo.iconStyle.image);
                imageBoth.setMaxRadius(baseVo.iconStyle.maxRadius);
                // A fixed radius is given in dp and converted to pixels, e.g. 8 dp becomes 16 px
                // at density 2; the value is not used when maxRadius is true.
                if (!baseVo.iconStyle.maxRadius) {
                    imageBoth.setRadius(StatusBarUtils.dpToPx(mActivity, baseVo.iconStyle.radius));
                }
                // Alpha 0 leaves the icon background fully transparent, so the gradient set on the
                // cover view shows around it.
                imageBoth.setBackgroundColor(0x00FFFFFF);
                coverView.setGradient(baseVo.iconStyle.gradient);
                imageBoth.setVisibility(View.VISIBLE);
            }
        } else {
            // With bgwithicon off, init has already required a cover style with content, and the
            // icon shows only when iconStyle.applyTo returns true.
            if (baseVo.coverStyle != null) {
                baseVo.coverStyle.applyTo(coverView);
            }
            if (baseVo.iconStyle != null && baseVo.iconStyle.applyTo(imageBoth)) {
                imageBoth.setVisibility(View.VISIBLE);
            } else {
                imageBoth.setVisibility(View.GONE);
            }
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseVo == null) {
                    return;
                }
                Objects.requireNonNull(baseVo);
            }
        });
        return view;
    }


    @Override
    public void initData(BigCardTopModule.BigCardTopModuleVo baseModuleVo) {
        // This only stores the reference, so call it before the first getViewHolder, because the
        // base class builds the view once and caches it.
        this.baseVo = baseModuleVo;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    public static class BigCardTopModuleVo extends JsonModule {

        public TextStyle modName;
        public TextStyle modContent;
        public TextStyle title;
        public TextStyle shortcontent;
        public CoverStyle coverStyle;
        public IconStyle iconStyle;
        public ClickEvent event;
        public int moduleId;
        public int cardHeight =-1;
        public int marginBottom=0;
        /**
         * True only when bgwithicon equals 1; any other value, or no key, leaves it false.
         */
        public boolean isBgWithIcon=false;

        public BigCardTopModuleVo() {
        }

        @Override
        public boolean init(int moduleId, JSONObject json, ModuleParams params, Object extra) {
            // A false result marks the module unusable; each failure path below, a JSONException
            // included, returns false.
            if (json == null) {
                return false;
            }
            this.moduleId = moduleId;
            try {
                marginBottom = ModuleUtils.parseMarginBottom(json);
                if(json.has("style")){
                    JSONObject jsStyle = json.getJSONObject("style");
                    if(jsStyle!=null){
                        if(jsStyle.has("cardheight")){
                            cardHeight = jsStyle.optInt("cardheight",cardHeight);
                        }
                    }
                }
                if(json.has("bgwithicon")){
                    // optInt falls back to 0 for a value that is not numeric, so only an explicit
                    // 1 turns icon mode on.
                    int bgwithicon = json.optInt("bgwithicon",0);
                    isBgWithIcon = bgwithicon==1;
                }
                // data is required, because getJSONObject throws when it is missing or not an
                // object and the catch returns false. Each of its sub-objects is optional.
                JSONObject data = json.getJSONObject("data");
                if (data.has("modname")) {
                    JSONObject modname = data.getJSONObject("modname");
                    if (modname != null) {
                        modName = new TextStyle(modname);
                    }
                }
                if (data.has("modcontent")) {
                    JSONObject modcontent = data.getJSONObject("modcontent");
                    if (modcontent != null) {
                        modContent = new TextStyle(modcontent);
                    }
                }
                if (data.has("name")) {
                    JSONObject name = data.getJSONObject("name");
                    if (name != null) {
                        title = new TextStyle(name);
                    }
                }
                if (data.has("shortcontent")) {
                    JSONObject shortcontent = data.getJSONObject("shortcontent");
                    if (shortcontent != null) {
                        this.shortcontent = new TextStyle(shortcontent);
                    }
                }
                if (data.has("icon")) {
                    JSONObject icon = data.getJSONObject("icon");
                    if (icon != null) {
                        iconStyle = new IconStyle(icon);
                    }
                }
                if (data.has("coverimage")) {
                    JSONObject coverimage = data.getJSONObject("coverimage");
                    if (coverimage != null) {
                        coverStyle = new CoverStyle(coverimage);
                    }
                }
                // With bgwithicon, the module needs either a non-empty cover image or an icon
                // image together with a gradient, so an icon image with no gradient and no cover
                // image fails. Without it, a cover style with content is required.
                if(isBgWithIcon){
                    if((coverStyle==null || TextUtils.isEmpty(coverStyle.image))
                        && (iconStyle==null || TextUtils.isEmpty(iconStyle.image) || iconStyle.gradient==null)) {
                        return false;
                    }
                }else if(coverStyle == null || !coverStyle.hasContent()){
                    return false;
                }
                // The clickevent object is read only as a check, so a value that is not an object
                // throws and fails init; the stored ClickEvent is a new empty instance.
                if(json.has("clickevent")){
                    json.getJSONObject("clickevent");
                    event = new ClickEvent();
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public int getModuleType() {
            return TYPE;
        }

    }
}
