/*
 * Shows rows of icon, name, short text and tag split into pages that are swiped horizontally, one
 * page for each inner list of the value object. initData copies content and sizes from
 * ListModuleVo; onCreateView then inflates the LTR or RTL layout, turns dp sizes into pixels in
 * initSize, sizes the RecyclerView to hold page_item rows, and initViewPager attaches a
 * ViewPagerLayoutManager and the page adapter. Page impressions are reported once per page index
 * through sendedPageSet, page 0 at setup and other pages when the layout manager reports a newly
 * selected page. Because initSize converts iconSize and iconMarginLeft in place, each onCreateView
 * call relies on a fresh initData before it.
 */
package com.cylalor.explore.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.cylalor.explore.util.ViewPagerLayoutManager;
import com.cylalor.explore.view.IconView;

import app.style.AudioFiles;
import app.style.IconStyle;
import app.style.TextStyle;

import workout.JsonModule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import event.ClickEvent;
import modules.ModuleParams;

import moduleutil.ModuleClickListener;
import util.ModuleUtils;
import util.ExploreLogger;
import moduleutil.TagText;

public final class PageListModule extends ExploreModuleBase<PageListModule.ListModuleVo> {

    public static final int TYPE = 3;
    /**
     * Default rows per page used by ListModuleVo's constructor.
     */
    private static final int PAGE_ITEM = 3;
    /**
     * Default icon edge length in dp, converted to pixels later in initSize.
     */
    private static final int ICON_SIZE = 88;

    private static final int NAME_TEXT_SIZE = 18;
    private static final int CONTENT_TEXT_SIZE = 14;
    private TextStyle moduleName, moduleContent;
    private List<List<ListModuleVo.ListItemVo>> listItemVos;
    private RecyclerView recyclerView;
    private ListViewPageAdapter listViewPageAdapter;
    /**
     * Rows per page; it decides the RecyclerView's fixed height.
     */
    private int page_item;
    /**
     * Holds dp from initData until initSize replaces it with pixels.
     */
    private int iconSize; //icon大小
    private int iconMargin; //icon上下间距
    private int iconMarginLeft; //icon左间距
    private int itemMarginLeft; //item左间距
    private int marginBottom = 0;
    private int moduleId;
    /**
     * Pixel height from a dimen resource; rows with a smaller icon get extra vertical margin so
     * they reach it.
     */
    private float minitemHeight; //最小item高度
    /**
     * Pixel width given to every page except the last, set in initViewPager.
     */
    private int itemWidth;

    /**
     * Page indices already reported, so each page is reported at most once in this module's
     * lifetime.
     */
    private Set<Integer> sendedPageSet = new HashSet<>();
    /**
     * Starts at 0 because page 0 is reported directly in initViewPager.
     */
    private int mThisPosition = 0;

    public PageListModule(Activity activity) {
        super(activity);
    }

    /**
     * With an 88 dp icon on a density-2 screen and a 200 px minimum height, iconSize becomes 176
     * px and iconMargin 16 + (200 − 176) / 2 = 28, giving rows of 176 + 56 = 232 px.
     */
    private void initSize() {
        if (mActivity == null) {
            return;
        }
        iconMargin = StatusBarUtils.dpToPx(mActivity, 8);
        minitemHeight = mActivity.getResources().getDimension(R.dimen.explore_pagelist_item_minheight);
        iconSize = StatusBarUtils.dpToPx(mActivity, iconSize);
        if (iconSize < minitemHeight) {
            iconMargin = ((int) ((minitemHeight - (float) iconSize) / 2) + iconMargin);
        }
        iconMarginLeft = StatusBarUtils.dpToPx(mActivity, iconMarginLeft);
    }

    private void initViewPager() {
        if (mActivity == null || listItemVos == null) {
            return;
        }

        // Non-last pages are 40 dp narrower than the screen, e.g. 1080 − 80 = 1000 px on a
        // density-2 screen 1080 px wide.
        int margin = StatusBarUtils.dpToPx(mActivity, 40);
        itemWidth = mActivity.getResources().getDisplayMetrics().widthPixels - margin;

        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(mActivity,
                RecyclerView.HORIZONTAL, false);
        viewPagerLayoutManager.pageChangeListener = new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Selecting the page that is already current reports nothing.
                if (position == mThisPosition) {
                    return;
                }

                mThisPosition = position;
                sendedPagePosition(mThisPosition);
            }

            @Override
            public void onInitComplete() {

            }
        };

        // Page 0 is reported here, since the listener ignores selections equal to mThisPosition,
        // which starts at 0.
        sendedPagePosition(0);

        recyclerView.setLayoutManager(viewPagerLayoutManager);
        listViewPageAdapter = new ListViewPageAdapter(mActivity, listItemVos);
        recyclerView.setAdapter(listViewPageAdapter);
    }

    private void sendedPagePosition(int position) {
        try {
            if (listItemVos == null) {
                return;
            }

            // Positions beyond the last page are ignored.
            if (listItemVos.size() <= position) {
                return;
            }

            List<ListModuleVo.ListItemVo> listItemVo = listItemVos.get(position);

            if (listItemVo == null) {
                return;
            }

            if (sendedPageSet.contains(position)) {
                return;
            }

            // One report per non-null row, each with the page index rather than the row index; a
            // page of three rows reports its page index three times.
            for (ListModuleVo.ListItemVo listItemVo1 : listItemVo) {
                if (listItemVo1 == null) {
                    continue;
                }
                ExploreLogger.reportItem(moduleId, position, -1, -1);
            }
            sendedPageSet.add(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        if (mActivity == null) {
            return null;
        }

        // Reported before inflation, on each call that has an activity.
        ExploreLogger.reportModule(moduleId);
        int layoutId = R.layout.explore_module_pagelist;
        if (TimeUtils.isRtl(mActivity)) {
            layoutId = R.layout.explore_module_pagelist_rtl;
        }

        LinearLayout linearLayout = (LinearLayout) ExploreUtils.inflateView(parent, layoutId, parent, false);
        ModuleUtils.applyTitles(linearLayout, moduleName, moduleContent);
        recyclerView = linearLayout.findViewById(R.id.explore_rv);

        // Must run before the height below, which needs pixel values for iconSize and iconMargin.
        initSize();

        // Using the sizes above with three rows per page: (176 + 28 × 2) × 3 = 696 px.
        int height = (iconSize + iconMargin * 2) * page_item;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.bottomMargin = StatusBarUtils.dpToPx(mActivity, marginBottom);
        recyclerView.setLayoutParams(params);
        recyclerView.addOnItemTouchListener(new ModuleClickListener(mActivity, moduleId));

        int margin = AudioFiles.getInstance().margin;
        // Set after initSize but before initViewPager, so the adapter binds rows with this left
        // margin.
        itemMarginLeft = StatusBarUtils.dpToPx(mActivity, margin);

        initViewPager();
        return linearLayout;
    }

    @Override
    public void initData(PageListModule.ListModuleVo vo) {
        if (vo == null) {
            return;
        }
        listItemVos = vo.listItemVos;
        moduleName = vo.moduleName;
        moduleContent = vo.moduleContent;
        page_item = vo.page_item;
        // Raw dp value; initSize converts it in place.
        iconSize = vo.iconSize;
        iconMarginLeft = vo.iconMarginLeft;
        marginBottom = vo.marginBottom;
        moduleId = vo.moduleId;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    public static class ListModuleVo extends JsonModule {

        public int moduleId;
        public TextStyle moduleName, moduleContent;
        public List<List<ListItemVo>> listItemVos;
        public int page_item;
        public int iconSize; //icon大小
        public int iconMarginLeft; //icon左间距
        public int marginBottom;

        /**
         * Defaults apply when nothing else changes the fields: three rows per page, an 88 dp icon,
         * zero margins and an empty page list.
         */
        public ListModuleVo() {
            page_item = PAGE_ITEM;
            iconSize = ICON_SIZE;
            iconMarginLeft = 0;
            marginBottom = 0;
            listItemVos = new ArrayList<>();
        }

        @Override
        public boolean init(int i, JSONObject jsonObject, ModuleParams moduleParams, Object o) {
            return false;
        }

        @Override
        public int getModuleType() {
            return TYPE;
        }

        /**
         * One row on a page; name and icon are dereferenced when bound, so each row needs both.
         */
        public static class ListItemVo {
            public IconStyle icon;
            public TextStyle name;
            public ClickEvent event;
            public TextStyle shortContent;
            public TagText tag;
        }
    }


    public class ListViewPageAdapter extends RecyclerView.Adapter<ListViewPageAdapter.ListViewHould> {
        private List<List<ListModuleVo.ListItemVo>> listItemVoList;
        private Activity context;

        public ListViewPageAdapter(Activity context, List<List<ListModuleVo.ListItemVo>> listItemVoList) {
            this.context = context;
            this.listItemVoList = listItemVoList;
        }

        @Override
        public int getItemCount() {
            return listItemVoList.size();
        }

        /**
         * The tag view is hidden when there is no tag or no context.
         */
        private void selectTag(TextView tvTag, TagText tagText) {
            if (tagText == null || context == null) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(tagText.getText(context));
            }
        }

        @Override
        public void onBindViewHolder(final ListViewHould listViewHould, final int i) {
            // The last page spans the parent width; every other page is itemWidth wide.
            if (i == listItemVoList.size() - 1) {
                listViewHould.view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                listViewHould.view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            listViewHould.view.setTag(i);
            // Recycled page containers still hold the rows of their previous page, so they are
            // emptied before rows are added.
            listViewHould.view.removeAllViews();
            for (final ListModuleVo.ListItemVo listItemVo : listItemVoList.get(i)) {

                int layoutId = R.layout.explore_module_pagelist_item;
                if (TimeUtils.isRtl(mActivity)) {
                    layoutId = R.layout.explore_module_pagelist_item_rtl;
                }

                View view = context.getLayoutInflater().from(context).inflate(layoutId, listViewHould.view, false);
                IconView iconView = view.findViewById(R.id.explore_icon);
                TextView nameTV = view.findViewById(R.id.explore_name);
                TextView shortContentTV = view.findViewById(R.id.explore_shortcontent);
                View lineView = view.findViewById(R.id.line);

                TextView tvTag = view.findViewById(R.id.explore_tag);
                // The row widths mirror the page widths: rows on the last page get itemWidth, rows
                // on other pages fill their page.
                if (i == listItemVoList.size() - 1) {

                    // Row height is the icon plus its top and bottom margins.
                    view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, iconSize + iconMargin * 2));
                } else {
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconSize + iconMargin * 2));
                }

                ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(iconSize, iconSize);
                iconParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                iconParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;

                // The icon is anchored to the leading edge, with its margin being the sum of
                // iconMarginLeft and the shared itemMarginLeft.
                if (TimeUtils.isRtl(context)) {
                    iconParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    iconParams.rightMargin = iconMarginLeft + itemMarginLeft;
                } else {
                    iconParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    iconParams.leftMargin = iconMarginLeft + itemMarginLeft;
                }

                iconView.setLayoutParams(iconParams);

                // The divider ends at the row's bottom when the minimum height exceeds the icon,
                // and at the icon's bottom otherwise; the cast is guarded in case the divider's
                // params are not ConstraintLayout params.
                try {
                    ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) lineView.getLayoutParams();
                    if (minitemHeight > iconSize) {
                        lineParams.bottomToBottom = R.id.explore_view;
                    } else {
                        lineParams.bottomToBottom = R.id.explore_icon;
                    }
                    lineView.setLayoutParams(lineParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                listItemVo.name.applyTo(nameTV);
                // Short text is hidden when absent or when applyTo returns false.
                if (listItemVo.shortContent == null || !listItemVo.shortContent.applyTo(shortContentTV)) {
                    shortContentTV.setVisibility(View.GONE);
                } else {
                    shortContentTV.setVisibility(View.VISIBLE);
                }

                selectTag(tvTag, listItemVo.tag);
                listItemVo.icon.applyToSized(iconView, iconSize, iconSize);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Objects.requireNonNull(listItemVo);
                    }
                });
                listViewHould.view.addView(view);
            }

        }

        @Override
        public ListViewHould onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each page is a LinearLayout container that onBindViewHolder fills with rows.
            View view = context.getLayoutInflater().from(context)
                    .inflate(R.layout.explore_module_pagelist_viewpage, viewGroup, false);
            return new ListViewHould(view);
        }


        /**
         * The cast in the constructor requires the page layout's root to be a LinearLayout.
         */
        public class ListViewHould extends RecyclerView.ViewHolder {
            public LinearLayout view;

            public ListViewHould(View v) {
                super(v);
                view = (LinearLayout) v;
            }
        }
    }
}
