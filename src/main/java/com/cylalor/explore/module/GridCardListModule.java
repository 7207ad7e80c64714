/*
 * Shows a module's items as a grid of cards with a configurable column count; each card shows a
 * name, a description and a background. onCreateView builds a RecyclerView with a
 * GridLayoutManager and a spacing decoration. GridCardListAdapter binds one ModuleVo.ItemVo per
 * cell and can force a fixed card height. Data comes in through initData before the base class
 * first requests the view.
 */
package com.cylalor.explore.module;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import event.ClickEvent;
import modules.ModuleParams;

import app.style.AudioFiles;
import app.style.CoverStyle;
import app.style.TextStyle;

import util.ExploreLogger;
import utils.GridSpacingDecoration;
import util.ModuleUtils;

import workout.JsonModule;

/**
 * gridcardlist模块，网格卡片列表
 */
public class GridCardListModule extends ExploreModuleBase<GridCardListModule.ModuleVo> {
    public static final int TYPE = 15;
    private ModuleVo baseVo;
    private RecyclerView explore_recycler;
    private GridCardListAdapter gridCardListAdapter;

    public GridCardListModule(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Null here makes the base class show a hidden placeholder view.
        if (baseVo == null || mActivity == null || baseVo.listItemVos == null) {
            return null;
        }
        int id = TimeUtils.isRtl(mActivity) ? R.layout.explore_module_gridcardlist_rtl : R.layout.explore_module_gridcardlist;
        View view = ExploreUtils.inflateView(parent, id, parent, false);
        ModuleUtils.applyTitles(view,baseVo.moduleName,baseVo.moduleContent);
        ExploreLogger.reportModule(baseVo.moduleId);
        explore_recycler = view.findViewById(R.id.explore_recycler);
        // columnCount defaults to 2 and feeds both the layout manager and the spacing decoration,
        // so the two agree.
        explore_recycler.setLayoutManager(new GridLayoutManager(mActivity, baseVo.columnCount));
        gridCardListAdapter = new GridCardListAdapter(mActivity, baseVo.listItemVos);
        explore_recycler.setAdapter(gridCardListAdapter);
        // The 8 dp and 10 dp spacings are converted to pixels, and the index -1 appends the
        // decoration after any existing ones.
        explore_recycler.addItemDecoration(new GridSpacingDecoration(baseVo.columnCount
                , StatusBarUtils.dpToPx(mActivity, 8.0F), StatusBarUtils.dpToPx(mActivity, 10.0F)), -1);
        if (baseVo != null && baseVo.listItemVos != null) {
            // The height wraps its content here, unlike the double card list, which computes a
            // fixed height from its row count.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The side margins are the shared screenWidth value treated as dp, with no item-margin
            // offset.
            layoutParams.leftMargin = StatusBarUtils.dpToPx(mActivity, AudioFiles.getInstance().screenWidth);
            layoutParams.rightMargin = StatusBarUtils.dpToPx(mActivity, AudioFiles.getInstance().screenWidth);
            layoutParams.bottomMargin = StatusBarUtils.dpToPx(mActivity,baseVo.marginBottom);
            explore_recycler.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void initData(ModuleVo baseModuleVo) {
        this.baseVo = baseModuleVo;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    public class GridCardListAdapter extends RecyclerView.Adapter<GridCardListAdapter.GridCardListHolder> {

        private List<ModuleVo.ItemVo> list;
        private Activity activity;

        public GridCardListAdapter(Activity activity, List<ModuleVo.ItemVo> list) {
            this.list = list;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public GridCardListAdapter.GridCardListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId = TimeUtils.isRtl(mActivity)?R.layout.explore_module_gridcardlist_item_rtl:R.layout.explore_module_gridcardlist_item;
            View view = ExploreUtils.inflateView(parent, layoutId, parent, false);
            return new GridCardListHolder(view);
        }

        @Override
        public void onBindViewHolder(GridCardListHolder holder, final int position) {
            if (activity == null) {
                return;
            }
            final ModuleVo.ItemVo itemVo = list.get(position);
            if (itemVo == null) {
                return;
            }
            // name, des and item_bg are used without null checks, so each non-null item must have
            // all three set.
            itemVo.name.applyTo(holder.nameTv);
            itemVo.des.applyTo(holder.desTv);
            itemVo.item_bg.applyTo(holder.cardView);
            // A positive cardHeight in dp overrides the layout height, e.g. 120 dp becomes 240 px
            // at density 2; the default 0 keeps the layout's height. The cast requires the card's
            // layout params to be LinearLayout.LayoutParams.
            if(baseVo.cardHeight>0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.cardView.getLayoutParams();
                layoutParams.height = StatusBarUtils.dpToPx(mActivity,baseVo.cardHeight);
                holder.cardView.setLayoutParams(layoutParams);
            }
            // The item is reported on every bind, so a position bound again after scrolling is
            // reported again.
            ExploreLogger.reportItem(baseVo.moduleId, position, -1L, -1L);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Objects.requireNonNull(itemVo);
                }
            });
        }

        /**
         * The views are looked up once per inflated item; both item layouts must provide
         * explore_cardview, name_tv and des_tv.
         */
        public class GridCardListHolder extends RecyclerView.ViewHolder {
            public TextView nameTv;
            public TextView desTv;
            public CoverView cardView;

            public GridCardListHolder(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.explore_cardview);
                nameTv = itemView.findViewById(R.id.name_tv);
                desTv = itemView.findViewById(R.id.des_tv);
            }

        }

    }

    /**
     * Data for the gridcardlist module: a cardHeight of 0 keeps the layout height, and columnCount
     * sets how many cells each row has.
     */
    public static class ModuleVo extends JsonModule {
        public TextStyle moduleName;
        public TextStyle moduleContent;
        public List<ItemVo> listItemVos = new ArrayList<>();
        public int moduleId;
        public int marginBottom =0;
        public int cardHeight =0;
        public int columnCount=2;

        public ModuleVo() {

        }


        @Override
        public boolean init(int moduleId, JSONObject json, ModuleParams params, Object extra) {
            return false;
        }

        @Override
        public int getModuleType() {
            return TYPE;
        }

        public static class ItemVo {
            public TextStyle name;
            public TextStyle des;
            public CoverStyle item_bg;
            public ClickEvent event;
        }
    }
}
