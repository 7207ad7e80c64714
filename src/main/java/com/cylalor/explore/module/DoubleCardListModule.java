/*
 * Shows a module's items as a two-column grid of cards inside a RecyclerView whose height is
 * computed up front from the item count. onCreateView inflates the module layout, applies the
 * module titles and hands ModuleVo.listItemVos to DoubleCardListAdapter. The adapter inflates one
 * card per item and binds its name and background. ModuleVo must be supplied through initData
 * before the base class first asks for the view.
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
import util.ModuleUtils;

import workout.JsonModule;

/**
 * doublecardlist模块，两列卡片列表
 */
public final class DoubleCardListModule extends ExploreModuleBase<DoubleCardListModule.ModuleVo> {
    public static final int TYPE = 12;
    private ModuleVo baseVo;
    private RecyclerView explore_recycler;
    private DoubleCardListAdapter doubleCardListAdapter;

    public DoubleCardListModule(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // A missing data object, activity or item list yields null, which the base class replaces
        // with a hidden view.
        if (baseVo == null || mActivity == null || baseVo.listItemVos == null) {
            return null;
        }
        int id = TimeUtils.isRtl(mActivity) ? R.layout.explore_module_doublecardlist_rtl : R.layout.explore_module_doublecardlist;
        View view = ExploreUtils.inflateView(parent, id, parent, false);
        ModuleUtils.applyTitles(view,baseVo.moduleName,baseVo.moduleContent);
        ExploreLogger.reportModule(baseVo.moduleId);
        explore_recycler = view.findViewById(R.id.explore_recycler);
        // The column count is fixed at two here, unlike GridCardListModule, which reads it from
        // its data.
        explore_recycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        doubleCardListAdapter = new DoubleCardListAdapter(mActivity, baseVo.listItemVos);
        explore_recycler.setAdapter(doubleCardListAdapter);
        if (baseVo != null && baseVo.listItemVos != null) {
            int cardHeight = (int) mActivity.getResources().getDimension(R.dimen.explore_doublecardlist_item_height);
            int margin = (int) mActivity.getResources().getDimension(R.dimen.explore_doublecardlist_item_margin);
            // The row count is rounded up: 5 items give 5/2 + 5%2 = 3 rows, and an empty list
            // gives 0 rows and a height of 0.
            int line = baseVo.listItemVos.size() / 2 + baseVo.listItemVos.size() % 2;
            // Each row is one card height plus a margin above and below, e.g. 3 rows of 100 px
            // cards with 8 px margins give 3 × 116 = 348 px.
            int recyclerHeight = line * (cardHeight + margin * 2);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, recyclerHeight);
            // The side margins come from the shared screenWidth value, treated as dp and converted
            // to px, less one item margin on each side.
            layoutParams.leftMargin = StatusBarUtils.dpToPx(mActivity, AudioFiles.getInstance().screenWidth) - margin;
            layoutParams.rightMargin = StatusBarUtils.dpToPx(mActivity, AudioFiles.getInstance().screenWidth) - margin;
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

    public class DoubleCardListAdapter extends RecyclerView.Adapter<DoubleCardListAdapter.DoubleCardListHolder> {

        /**
         * This is the same list instance as ModuleVo.listItemVos, and getItemCount reads its size
         * directly, so it must not be null.
         */
        private List<ModuleVo.ItemVo> list;
        private Activity activity;

        public DoubleCardListAdapter(Activity activity, List<ModuleVo.ItemVo> list) {
            this.list = list;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public DoubleCardListAdapter.DoubleCardListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RTL picks the mirrored item layout; both must provide the ids explore_cardview and
            // name_tv that the holder looks up.
            int layoutId = TimeUtils.isRtl(mActivity)?R.layout.explore_module_doublecardlist_item_rtl:R.layout.explore_module_doublecardlist_item;
            View view = ExploreUtils.inflateView(parent, layoutId, parent, false);
            return new DoubleCardListAdapter.DoubleCardListHolder(view);
        }

        @Override
        public void onBindViewHolder(DoubleCardListAdapter.DoubleCardListHolder holder, final int position) {
            if (activity == null) {
                return;
            }
            final ModuleVo.ItemVo itemVo = list.get(position);
            // A null entry leaves the recycled holder showing what it bound before; name and
            // item_bg must be set on every non-null item.
            if (itemVo == null) {
                return;
            }
            itemVo.name.applyTo(holder.name_tv);
            itemVo.item_bg.applyTo(holder.explore_cardview);
            // The item is logged with its adapter position on every bind, so scrolling back
            // reports the same position again.
            ExploreLogger.reportItem(baseVo.moduleId, position, -1L, -1L);
            holder.explore_cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Objects.requireNonNull(itemVo);
                }
            });
        }

        public class DoubleCardListHolder extends RecyclerView.ViewHolder {
            public TextView name_tv;
            public CoverView explore_cardview;

            public DoubleCardListHolder(View itemView) {
                super(itemView);
                explore_cardview = itemView.findViewById(R.id.explore_cardview);
                name_tv = itemView.findViewById(R.id.name_tv);
            }

        }
    }


    /**
     * Data for the doublecardlist module; listItemVos starts empty rather than null.
     */
    public static class ModuleVo extends JsonModule {
        public TextStyle moduleName;
        public TextStyle moduleContent;
        public List<ItemVo> listItemVos = new ArrayList<>();
        public int moduleId;
        public int marginBottom =0;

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
            public CoverStyle item_bg;
            public ClickEvent event;
        }
    }
}
