/*
 * Builds a horizontally scrolling grid of cover cards for the explore screen from a JSON module
 * description. ModuleVo.init parses the titles, row count, row gap, text position, cover sizes and
 * child items. initData only stores that vo, and onCreateView must come after it, since it returns
 * null without one. onCreateView converts the sizes once through initSize, caches them in module
 * fields, and wires a GridLayoutManager, the adapter and a spacing decoration onto the recycler.
 * HorizontalListAdapter reads those cached sizes and baseVo.textInCoverImage while binding, so
 * that state is shared between the module and its inner classes.
 */
package com.cylalor.explore.module;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.cylalor.explore.view.CoverView;
import com.cylalor.explore.view.IconView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import event.ClickEvent;
import modules.ModuleParams;

import app.style.TextStyle;
import app.style.CoverStyle;
import app.style.IconStyle;
import app.style.AudioFiles;

import util.ExploreLogger;
import moduleutil.ModuleClickListener;
import util.ModuleUtils;

import workout.JsonModule;

public final class HorizontalListModule extends ExploreModuleBase<HorizontalListModule.ModuleVo> {
    /**
     * Module type id, returned by getModuleType on both the module and its vo.
     */
    public static final int TYPE = 9;

    /**
     * Set by initData and read by onCreateView, by initSize (which rewrites its size fields) and
     * by the adapter during binding.
     */
    private ModuleVo baseVo;
    /**
     * Converted sizes cached by initSize; onCreateView calls initSize before it creates the
     * adapter, so the adapter reads filled values.
     */
    private int coverImageHeight;
    private int coverImageMarginLeft;
    private int coverImageMarginRight;
    private int coverImageWidth;
    /**
     * Width given to each item view: the converted cover width plus both converted margins. With
     * the default vo values 130, 0 and 8, each of the three is converted separately and the
     * results are summed.
     */
    private int itemWidth;

    private HorizontalListAdapter horizontalListAdapter;

    public HorizontalListModule(Activity activity) {
        super(activity);
    }

    /**
     * Defaults for the cover size and margins, used as the ModuleVo field initial values and as
     * optInt fallbacks when a style key holds a non-integer value.
     */
    private static final int COVERIMAGE_HEIGHT_DEFAULT = 95;
    private static final int COVERIMAGE_WIDTH_DEFAULT = 130;
    private static final int COVERIMAGE_LEFTMARGIN_DEFAULT = 0;
    private static final int COVERIMAGE_RIGHTMARGIN_DEFAULT = 8;


    /**
     * Rewrites the four size fields of baseVo in place with their StatusBarUtils.dpToPx results, then caches them
     * and itemWidth in module fields for the adapter. Because baseVo itself is overwritten, this
     * must run once per vo, or the already converted values go through StatusBarUtils.dpToPx again.
     */
    private void initSize() {
        if (mActivity == null) return;
        baseVo.coverImageHeight = StatusBarUtils.dpToPx(mActivity, baseVo.coverImageHeight);
        baseVo.coverImageWidth = StatusBarUtils.dpToPx(mActivity, baseVo.coverImageWidth);
        baseVo.coverImageMarginLeft = StatusBarUtils.dpToPx(mActivity, baseVo.coverImageMarginLeft);
        baseVo.coverImageMarginRight = StatusBarUtils.dpToPx(mActivity, baseVo.coverImageMarginRight);

        itemWidth = baseVo.coverImageWidth+baseVo.coverImageMarginLeft+baseVo.coverImageMarginRight;
        coverImageHeight = baseVo.coverImageHeight;
        coverImageWidth = baseVo.coverImageWidth;
        coverImageMarginLeft = baseVo.coverImageMarginLeft;
        coverImageMarginRight = baseVo.coverImageMarginRight;
    }


    @Override
    public View onCreateView(ViewGroup parent) {
        int layoutId;
        // An RTL layout direction selects a mirrored module layout; onCreateViewHolder makes the
        // same check to pick the item layout.
        if (TimeUtils.isRtl(mActivity)) {
            layoutId = R.layout.explore_module_horizontallist_rtl;
        } else {
            layoutId = R.layout.explore_module_horizontallist;
        }
        View view = ExploreUtils.inflateView(parent, layoutId, parent, false);

        // The view is inflated before this check, but without a vo, its item list or an activity
        // the caller gets null, and no exposure report or size conversion happens.
        if (baseVo == null || baseVo.itemList == null || mActivity == null) return null;
        // 添加模块曝光埋点
        ExploreLogger.reportModule(baseVo.moduleId);
        // 设置模块标题和副标题
        ModuleUtils.applyTitles(view, baseVo.moduleNameStyle, baseVo.moduleContentStyle);
        // dp转px并计算item宽度
        initSize();

        RecyclerView recyclerView = view.findViewById(R.id.explore_recycler);
        // rownum becomes the span count, and with HORIZONTAL orientation the spans are rows, so
        // items fill a column top to bottom before moving right; rownum 2 puts positions 0 and 1
        // in the first column and 2 and 3 in the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, baseVo.rownum);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        horizontalListAdapter = new HorizontalListAdapter(mActivity, baseVo.itemList);
        recyclerView.setAdapter(horizontalListAdapter);

        // Replaces the recycler's params from the layout file with full width, wrapped height and
        // the vo's converted bottom margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = StatusBarUtils.dpToPx(mActivity, baseVo.marginBottom);
        recyclerView.setLayoutParams(params);
        // Item touches are handled by ModuleClickListener, keyed by the module id. The decoration
        // added next uses index -1, which appends it after any decorations already on the
        // recycler.
        recyclerView.addOnItemTouchListener(new ModuleClickListener(mActivity, baseVo.moduleId));
        // Passes the row count, the gap between rows and the module start margin, each converted
        // by StatusBarUtils.dpToPx.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(baseVo.rownum, StatusBarUtils.dpToPx(mActivity, baseVo.rowMargin),
                StatusBarUtils.dpToPx(mActivity, AudioFiles.getInstance().startMargin)), -1);
        return view;
    }

    /**
     * Adds per-item offsets for the horizontal grid: a top gap on every row except the first, and
     * a start margin on the first column only. Only left is set, in RTL as well.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of rows, the converted gap between rows, and the converted start margin for the
         * first column.
         */
        private int spanCount;
        private int spacing;
        private int leftMargin;

        public GridSpacingItemDecoration(int spanCount, int spacing, int leftMargin) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.leftMargin= leftMargin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Any exception, such as a zero spanCount in the modulo below, is caught and printed,
            // and outRect then gets none of these offsets.
            try {
                int position = parent.getChildAdapterPosition(view);
                // Despite its name, column holds the row within a column. With spanCount 3,
                // position 4 gives 4 % 3 = 1, so it gets top = spacing, while positions 0, 3 and 6
                // get no top gap.
                int column = position % spanCount;
                if (column > 0) {
                    outRect.top = spacing;
                }
                // Only the first spanCount positions form the first column, so only they get the
                // start margin; later columns are spaced by the items' own margins.
                if (position < spanCount){
                    outRect.left = leftMargin;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void initData(ModuleVo vo) {
        // Only stores the vo, so its sizes stay unconverted until onCreateView runs initSize.
        baseVo = vo;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    /**
     * Parsed state of one module: title styles, layout numbers in unconverted units, and the child
     * items. initSize later overwrites the four cover size fields in place.
     */
    public static class ModuleVo extends JsonModule {
        /**
         * Set to the position passed to init, and used as the id in exposure reports and in the
         * click listener.
         */
        public int moduleId;

        private TextStyle moduleNameStyle;
        private TextStyle moduleContentStyle;
        /**
         * Starts empty and init appends each parsed child, so repeated init calls on one instance
         * add to the items already there.
         */
        private List<ItemVo> itemList = new ArrayList<>();

        public int coverImageHeight = COVERIMAGE_HEIGHT_DEFAULT;
        public int coverImageWidth = COVERIMAGE_WIDTH_DEFAULT;
        public int coverImageMarginLeft = COVERIMAGE_LEFTMARGIN_DEFAULT;
        public int coverImageMarginRight = COVERIMAGE_RIGHTMARGIN_DEFAULT;

        /**
         * Filled by ModuleUtils.parseMarginBottom and converted in onCreateView for the recycler's
         * bottom margin.
         */
        public int marginBottom = 0;

        /**
         * 子标题(每一个item里的name文字描述)文字的位置
         * 1：在图片外
         * 2：宫格图片内底部对齐
         * 3：宫格图片内垂直居中
         */
        public int textInCoverImage = 1;

        /**
         * 横向排列的行数，不添加此参数或小于等于0时默认为1
         */
        public int rownum = 1;

        /*
         * rownum>1时，横向排列item时，行间距，默认为0
         */
        public int rowMargin = 0;


        @Override
        public int getModuleType() {
            return TYPE;
        }

        @Override
        public boolean init(int position, JSONObject jsonObject, ModuleParams moduleParams, Object extra) {
            //解析json
            try {
                // rownum, rowmargin, submodname_position and style are read from jsonObject
                // itself, while the titles and children come from its data object. A missing data
                // object throws JSONException, and init then returns false.
                moduleId = position;
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if (dataObject.has("modname")) {
                    JSONObject titleObject = dataObject.getJSONObject("modname");
                    moduleNameStyle = new TextStyle(titleObject);
                }

                if (dataObject.has("modcontent")) {
                    JSONObject subObject = dataObject.getJSONObject("modcontent");
                    moduleContentStyle = new TextStyle(subObject);
                }

                marginBottom = ModuleUtils.parseMarginBottom(jsonObject);

                //解析一级目录下数据
                if (jsonObject.has("rownum")) {
                    // optInt falls back to 1 when the value is not an integer, and the check below
                    // maps zero or negatives to 1, so rownum -2 gives one row.
                    rownum = jsonObject.optInt("rownum", 1);
                    if (rownum <= 0) {
                        rownum = 1;
                    }
                }
                if (jsonObject.has("rowmargin")) {
                    // Kept in the same unconverted unit as the other sizes; it is converted only
                    // when the decoration is built.
                    rowMargin = jsonObject.optInt("rowmargin", 0);
                }
                if (jsonObject.has("submodname_position")) {
                    // Values other than 2 or 3 take the adapter's below-cover branch, the same as
                    // 1.
                    textInCoverImage = jsonObject.optInt("submodname_position", 1);
                }

                //添加style一级目录下数据，包括图标尺寸，外边距尺寸等
                if (jsonObject.has("style")) {
                    // Each style key overrides only its own field. Absent keys keep the defaults,
                    // and non-integer values fall back to the same defaults through optInt.
                    JSONObject styleObject = jsonObject.getJSONObject("style");

                    if (styleObject.has("itemheight")) {
                        coverImageHeight = styleObject.optInt("itemheight", COVERIMAGE_HEIGHT_DEFAULT);
                    }
                    if (styleObject.has("itemwidth")) {
                        coverImageWidth = styleObject.optInt("itemwidth", COVERIMAGE_WIDTH_DEFAULT);
                    }
                    if (styleObject.has("marginleft")) {
                        coverImageMarginLeft = styleObject.optInt("marginleft", COVERIMAGE_LEFTMARGIN_DEFAULT);
                    }
                    if (styleObject.has("marginright")) {
                        coverImageMarginRight = styleObject.optInt("marginright", COVERIMAGE_RIGHTMARGIN_DEFAULT);
                    }
                }

                if (dataObject.has("childs")) {
                    // childs must hold a datavalue array; if it doesn't, getJSONObject or
                    // getJSONArray throws and the whole module is rejected, not just one item.
                    JSONArray childsJsonArray = dataObject.getJSONObject("childs").getJSONArray("datavalue");
                    for (int i = 0; i < childsJsonArray.length(); i++) {
                        JSONObject childJsonObject = childsJsonArray.getJSONObject(i);
                        if (childJsonObject == null) {
                            continue;
                        }
                        // data, name and icon are required through getJSONObject. One child
                        // lacking any of them makes init return false, even after earlier children
                        // have already been added to itemList.
                        JSONObject childDataObject = childJsonObject.getJSONObject("data");

                        if (childDataObject == null) {
                            continue;
                        }
                        ItemVo vo = new ItemVo();
                        JSONObject nameObject = childDataObject.getJSONObject("name");
                        vo.nameStyle = new TextStyle(nameObject);

                        // shortcontent and smallicon are optional and stay null when absent; the
                        // adapter null-checks both.
                        if (childDataObject.has("shortcontent")) {
                            JSONObject shortContentObject = childDataObject.getJSONObject("shortcontent");
                            vo.shortContentStyle = new TextStyle(shortContentObject);
                        }

                        JSONObject coverObject = childDataObject.getJSONObject("icon");
                        vo.coverStyle = new CoverStyle(coverObject);

                        if (childDataObject.has("smallicon")) {
                            JSONObject iconObject = childDataObject.getJSONObject("smallicon");
                            vo.iconStyle = new IconStyle(iconObject);
                        }

                        if (childJsonObject.has("clickevent")) {
                            childJsonObject.getJSONObject("clickevent");
                            vo.clickEvent = new ClickEvent();
                        }

                        itemList.add(vo);
                    }
                } else {
                    // With no childs the module is rejected, although the titles and sizes parsed
                    // above remain set on the vo.
                    return false;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        /**
         * One child card. After a successful parse, nameStyle and coverStyle are always set; the
         * other three fields may be null.
         */
        public static class ItemVo {
            public ClickEvent clickEvent;
            public TextStyle nameStyle;
            public TextStyle shortContentStyle;
            public CoverStyle coverStyle;
            public IconStyle iconStyle;
        }
    }


    /**
     * Binds vo items into cover cards. The list it holds is the one passed in (baseVo.itemList
     * from onCreateView), and sizing comes from the outer module's cached fields.
     */
    public class HorizontalListAdapter extends RecyclerView.Adapter<HorizontalListAdapter.HorizontalListViewHolder> {
        private List<ModuleVo.ItemVo> list;
        private Activity activity;

        public HorizontalListAdapter(Activity activity, List<ModuleVo.ItemVo> list) {
            this.list = list;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Clears and refills the held list, which is baseVo.itemList when the adapter was built by
         * onCreateView, then redraws every item.
         */
        public void update(List<ModuleVo.ItemVo> list) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(HorizontalListViewHolder holder, int position) {
            // The activity passed at construction gates binding: without it nothing is bound.
            if (activity == null) return;

            try {
                //根据文字位置切换显示的文字控件
                if (baseVo != null) {
                    // Exactly one of the three text holders is made visible: 3 shows the centred
                    // layout, 2 the name inside the cover, and any other value the name below it.
                    if (baseVo.textInCoverImage == 3) {
                        holder.explore_name_tv_in.setVisibility(View.GONE);
                        holder.explore_name_tv.setVisibility(View.GONE);
                        holder.explore_text_ll_center.setVisibility(View.VISIBLE);
                    } else if (baseVo.textInCoverImage == 2) {
                        holder.explore_name_tv.setVisibility(View.GONE);
                        holder.explore_text_ll_center.setVisibility(View.GONE);
                        holder.explore_name_tv_in.setVisibility(View.VISIBLE);
                    } else {
                        holder.explore_name_tv_in.setVisibility(View.GONE);
                        holder.explore_text_ll_center.setVisibility(View.GONE);
                        holder.explore_name_tv.setVisibility(View.VISIBLE);
                    }
                }

                // Cover size and side margins come from the values initSize cached, so every item
                // gets the same dimensions.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        coverImageWidth,
                        coverImageHeight);
                params.leftMargin = coverImageMarginLeft;
                params.rightMargin = coverImageMarginRight;

                //文字的rightMargin在图片右边距的基础上再加4dp
                LinearLayout.LayoutParams paramsNameTv = (LinearLayout.LayoutParams) holder.explore_name_tv.getLayoutParams();
                if (paramsNameTv != null) {
                    // The extra 4 goes through the same conversion as the other sizes, so it
                    // scales with them.
                    paramsNameTv.rightMargin = coverImageMarginRight + StatusBarUtils.dpToPx(mActivity, 4);
                    holder.explore_name_tv.setLayoutParams(paramsNameTv);
                }

                //动态修改view之间的距离
                //在封面图内部
                if (baseVo != null && (baseVo.textInCoverImage == 2 || baseVo.textInCoverImage == 3)) {
                    if (mActivity != null) {
                        // Applied only in modes 2 and 3; in any other mode the bottom margin stays
                        // 0, because params is created fresh above.
                        params.bottomMargin = (int) mActivity.getResources().getDimension(R.dimen.explore_view_elevation);
                    }
                }

                holder.explore_iconcard.setLayoutParams(params);

                // Setting the item width to itemWidth makes the cover plus its two margins fill
                // the item exactly.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            } catch (Exception e) {
                e.printStackTrace();
            }


            //数据为null，直接返回
            ModuleVo.ItemVo itemVo = list.get(position);
            // A null entry returns after the sizes and visibility above are set, so the holder
            // keeps whatever data it was last bound with.
            if (itemVo == null) {
                return;
            }

            // An exposure report is sent on every bind, so an item that is bound again after
            // scrolling is reported again.
            ExploreLogger.reportItem(baseVo.moduleId, position, -1, -1);

            //绑定smallIcon数据
            if (itemVo.iconStyle != null && itemVo.iconStyle.applyTo(holder.explore_smallIcon)) {
                // Colour 0 is fully transparent. The small icon is shown only when applyTo reports
                // success; otherwise it is hidden, so a recycled holder does not keep an earlier
                // icon.
                holder.explore_smallIcon.setBackgroundColor(0);
                holder.explore_smallIcon.setVisibility(View.VISIBLE);
            } else {
                holder.explore_smallIcon.setVisibility(View.GONE);
            }

            //绑定name_tv数据
            if (itemVo.nameStyle != null) {
                // The name goes to the holder that the visibility block above made visible, so the
                // two mode checks must stay in step.
                if (baseVo.textInCoverImage == 3) {
                    itemVo.nameStyle.applyTo(holder.explore_name_tv_center);
                    //二级标题设置失败时隐藏
                    if (itemVo.shortContentStyle != null && itemVo.shortContentStyle.applyTo(holder.explore_shortcontent_tv_center)) {
                        holder.explore_shortcontent_tv_center.setVisibility(View.VISIBLE);
                    } else {
                        holder.explore_shortcontent_tv_center.setVisibility(View.GONE);
                    }
                } else if (baseVo.textInCoverImage == 2) {
                    itemVo.nameStyle.applyTo(holder.explore_name_tv_in);
                } else {
                    itemVo.nameStyle.applyTo(holder.explore_name_tv);
                }
            }

            //绑定iconcard数据
            if (itemVo.coverStyle != null) {
                itemVo.coverStyle.applyTo(holder.explore_iconcard);
            }


            holder.explore_iconcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemVo != null) {
                        Objects.requireNonNull(itemVo);
                    }
                }
            });
        }

        @Override
        public HorizontalListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Uses mActivity, the outer module's activity, not the adapter's own activity field.
            if (TimeUtils.isRtl(mActivity)) {
                view = ExploreUtils.inflateView(parent, R.layout.explore_module_horizontallist_item_rtl, parent, false);
            } else {
                view = ExploreUtils.inflateView(parent, R.layout.explore_module_horizontallist_item, parent, false);
            }
            return new HorizontalListViewHolder(view);
        }

        /**
         * Holds all three text variants plus the cover and small icon; binding switches modes by
         * toggling visibility, not by inflating different layouts.
         */
        public class HorizontalListViewHolder extends RecyclerView.ViewHolder {
            public CoverView explore_iconcard;
            public TextView explore_name_tv;
            public IconView explore_smallIcon;

            public TextView explore_name_tv_in;
            public LinearLayout explore_text_ll_center;
            public TextView explore_name_tv_center;//中间
            public TextView explore_shortcontent_tv_center;//中间

            public HorizontalListViewHolder(View itemView) {
                super(itemView);
                explore_iconcard = itemView.findViewById(R.id.explore_iconcard);
                explore_name_tv = itemView.findViewById(R.id.explore_name_tv);
                explore_smallIcon = itemView.findViewById(R.id.explore_smallicon);

                explore_name_tv_in = itemView.findViewById(R.id.explore_name_tv_in);
                explore_text_ll_center = itemView.findViewById(R.id.explore_text_ll_center);
                explore_name_tv_center = itemView.findViewById(R.id.explore_name_tv_center);
                explore_shortcontent_tv_center = itemView.findViewById(R.id.explore_shortcontent_tv_center);
            }
        }
    }
}
