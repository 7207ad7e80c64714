/*
 * Shows a tips card whose image is driven by an image listener held in the value object, with a
 * "more" link and a tappable content area. onCreateView requires the value object, the listener
 * and an activity. It inflates a right-to-left or left-to-right layout, sets the content margins
 * and hides the content text. It then applies the titles with a fallback name from resources and
 * shows the link only when its style applies. The listener gets the image view once at creation.
 * Tapping the link calls hideImage, and tapping the content area calls updateImage with that same
 * view.
 */
package com.cylalor.explore.module;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;

import com.google.android.gms.internal.ads.StatusBarUtils;

import java.util.List;

import org.json.JSONObject;

import app.style.AudioFiles;
import app.style.TextStyle;

import app.fragment.ImageFragment;

import modules.ModuleParams;

import util.ExploreLogger;
import util.ModuleUtils;

import workout.JsonModule;
import workout.ProgressInfo;

public final class TipsCardModule extends ExploreModuleBase<TipsCardModule.TipsModuleVo> {


    public static final int TYPE = 2;
    private TipsModuleVo baseVo;

    public TipsCardModule(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(ViewGroup parent) {

        // Without the image listener no card is built, because both taps and the image itself
        // depend on it.
        if (baseVo == null || baseVo.tipsActionListener == null || mActivity == null) {
            return null;
        }

        ExploreLogger.reportModule(baseVo.moduleId);
        ExploreLogger.reportItem(baseVo.moduleId, 0, -1L, -1L);

        Activity context = mActivity;
        View view = ExploreUtils.inflateView(parent, TimeUtils.isRtl(context) ? R.layout.explore_module_tips_rtl : R.layout.explore_module_tips, parent, false);
        final ImageView imageView = (ImageView) view.findViewById(R.id.explore_cover_iv);
        TextView titleView = (TextView) view.findViewById(R.id.explore_title_tv);
        TextView contentView = (TextView) view.findViewById(R.id.explore_content_tv);
        final TextView moreView = (TextView) view.findViewById(R.id.explore_tv_all);
        LinearLayout contentLl = (LinearLayout) view.findViewById(R.id.explore_tips_content_ll);

        // The same pixel margin goes on both sides, so the content is inset evenly. Top is fixed
        // at 20 dp and bottom comes from marginBottom.
        int marginLr = StatusBarUtils.dpToPx(context, AudioFiles.getInstance().margin);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = StatusBarUtils.dpToPx(context, 20.0F);
        contentParams.leftMargin = marginLr;
        contentParams.rightMargin = marginLr;
        contentParams.bottomMargin = StatusBarUtils.dpToPx(context, baseVo.marginBottom);
        contentLl.setLayoutParams(contentParams);
        // the title gets a style without text; the content line stays hidden
        new TextStyle((String) null).applyTo(titleView);
        contentView.setVisibility(View.GONE);

        // A null name and an empty name both fall back to explore_tipstoday. The fallback is
        // written into baseVo.
        if (baseVo.moduleName == null) {
            baseVo.moduleName = new TextStyle(context.getString(R.string.explore_tipstoday));
        }

        if (TextUtils.isEmpty(baseVo.moduleName.text)) {
            baseVo.moduleName.text = context.getString(R.string.explore_tipstoday);
        }

        ModuleUtils.applyTitles(view, baseVo.moduleName, baseVo.moduleContent);

        // The more link shows only when its style exists and applyTo returns true. Otherwise it is
        // GONE.
        if (baseVo.moreLink != null && baseVo.moreLink.applyTo(moreView)) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }

        // Hands the image view to the listener once, so it can fill the cover.
        if (baseVo != null && baseVo.tipsActionListener != null) {
            baseVo.tipsActionListener.showImage(imageView);
        }

        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (baseVo == null) {
                    return;
                }
                if (baseVo.tipsActionListener == null) {
                    return;
                }
                Activity context = mActivity;
                int moduleId = baseVo.moduleId;
                List<String> events = ExploreLogger.eventList;
                // Each tap rechecks baseVo and the listener before asking the listener to hide the
                // image.
                baseVo.tipsActionListener.hideImage();
            }
        });

        contentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (baseVo == null) {
                    return;
                }
                if (baseVo.tipsActionListener == null) {
                    return;
                }
                Activity context = mActivity;
                int moduleId = baseVo.moduleId;
                List<String> events = ExploreLogger.eventList;
                // Passes the same image view captured at creation, so the listener updates the
                // view it was first given.
                baseVo.tipsActionListener.updateImage(imageView);
            }
        });
        return view;
    }

    @Override
    public void initData(TipsModuleVo baseVo) {
        this.baseVo = baseVo;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    /**
     * Its fields are private, but the enclosing module can still read and assign them because Java
     * allows access to a nested class's private members.
     */
    public static class TipsModuleVo extends JsonModule<ImageFragment> {

        public int moduleId;
        public int marginBottom = 0;
        private ProgressInfo mTipsInfo;
        private TextStyle moduleName;
        private ImageFragment.ImageListener tipsActionListener;
        private TextStyle moreLink;
        private TextStyle moduleContent;

        @Override
        public boolean init(int moduleid, JSONObject moduleObj, ModuleParams moduleParams, ImageFragment imageFragment) {
            return false;
        }

        @Override
        public int getModuleType() {
            return TipsCardModule.TYPE;
        }
    }
}
