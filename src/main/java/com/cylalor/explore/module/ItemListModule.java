/*
 * Shows a vertical list of icon-and-name rows for the explore screen, with the recycler's height
 * set to the item count times a fixed row height. initData stores the vo. onCreateView returns
 * null without the vo, its list or an activity; otherwise it reports the module, fills the titles,
 * sets the recycler's size and margins, and attaches ItemListAdapter. The adapter binds each row's
 * name and optional icon and reports every bound item under the vo's moduleId.
 */
package com.cylalor.explore.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.cylalor.explore.view.IconView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import event.ClickEvent;
import modules.ModuleParams;

import app.style.AudioFiles;
import app.style.IconStyle;
import app.style.TextStyle;

import util.ExploreLogger;
import util.ModuleUtils;

import workout.JsonModule;

public final class ItemListModule extends ExploreModuleBase<ItemListModule.ItemListModuleVo> {
    public static final int TYPE = 13;

    /**
     * Set by initData and read by onCreateView and by the adapter, which takes the module id for
     * item reports from it.
     */
    private ItemListModuleVo baseVo;
    private RecyclerView explore_recycler;
    private ItemListAdapter itemListAdapter;

    public ItemListModule(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        int layoutId;
        // Checked before any reporting or inflating, so a missing vo yields neither a view nor an
        // exposure report.
        if (baseVo == null || mActivity == null || baseVo.listItemVos == null) return null;

        // 添加曝光埋点
        ExploreLogger.reportModule(baseVo.moduleId);
        if (TimeUtils.isRtl(mActivity)) {
            layoutId = R.layout.explore_module_itemlist_rtl;
        } else {
            layoutId = R.layout.explore_module_itemlist;
        }
        View v = ExploreUtils.inflateView(parent, layoutId, parent, false);
        //填充标题和内容
        ModuleUtils.applyTitles(v, baseVo.moduleName, baseVo.moduleContent);

        explore_recycler = v.findViewById(R.id.explore_recycler);
        //计算recycler的高度
        int itemHeight = (int) mActivity.getResources().getDimension(R.dimen.explore_itemlist_item_height);
        // Height is fixed at item count times the row dimension: 4 items give four row heights,
        // and an empty list gives height 0.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, baseVo.listItemVos.size() * itemHeight);

        //动态设定左右边距
        if (TimeUtils.isRtl(mActivity)) {
            // The shared startMargin goes on the right in RTL and on the left otherwise, converted
            // with the same helper as marginBottom.
            params.rightMargin = StatusBarUtils.dpToPx(mActivity, AudioFiles.getInstance().startMargin);
        } else {
            params.leftMargin = StatusBarUtils.dpToPx(mActivity, AudioFiles.getInstance().startMargin);
        }
        params.bottomMargin = StatusBarUtils.dpToPx(mActivity, baseVo.marginBottom);
        //动态设定高度
        explore_recycler.setLayoutParams(params);


        // A LinearLayoutManager built from only a context lays out its rows vertically.
        explore_recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        itemListAdapter = new ItemListAdapter(mActivity, baseVo.listItemVos);
        explore_recycler.setAdapter(itemListAdapter);

        return v;
    }

    @Override
    public void initData(ItemListModuleVo vo) {
        this.baseVo = vo;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    public static class ItemListModuleVo extends JsonModule {
        /**
         * The adapter receives this list object itself and binds from it by position.
         */
        public List<ItemVo> listItemVos = new ArrayList<ItemVo>();

        public int marginBottom = 0;

        //模块标题和内容
        public TextStyle moduleName;
        public TextStyle moduleContent;

        //模块id
        public int moduleId;


        @Override
        public int getModuleType() {
            return TYPE;
        }

        @Override
        public boolean init(int position, JSONObject jsonObject, ModuleParams moduleParams, Object extra) {
            return false;
        }

        /**
         * One row. name is applied in binding without a null check, so each item needs one; icon
         * may be null, and the row then hides its icon view.
         */
        public static class ItemVo {
            // icon+名称
            public IconStyle icon;

            public TextStyle name;

            public ClickEvent event;
        }
    }

    public class ItemListAdapter extends RecyclerView.Adapter<ItemListModule.ItemListAdapter.ItemListHolder> {
        private List<ItemListModuleVo.ItemVo> list;
        private Activity activity;

        public ItemListAdapter(Activity activity, List<ItemListModuleVo.ItemVo> list) {
            this.list = list;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(ItemListHolder holder, int position) {
            // A null item also returns before any view is touched, so a recycled holder keeps its
            // earlier content.
            if (activity == null) return;
            final ItemListModuleVo.ItemVo itemVo = list.get(position);
            if (itemVo == null) {
                return;
            }

            //绑定文字数据
            itemVo.name.applyTo(holder.name_tv);

            //绑定iconView数据
            if (itemVo.icon != null && itemVo.icon.applyTo(holder.icon_iv)) {
                holder.icon_iv.setVisibility(View.VISIBLE);
            } else {
                holder.icon_iv.setVisibility(View.GONE);
            }

            // 添加item曝光埋点
            ExploreLogger.reportItem(baseVo.moduleId, position, -1, -1);

            //设置item的点击事件
            holder.v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Objects.requireNonNull(itemVo);
                }
            });
        }

        @Override
        public ItemListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId;
            if (TimeUtils.isRtl(mActivity)) {
                // RTL selects a mirrored row layout, the same way onCreateView picks the module
                // layout.
                layoutId = R.layout.explore_module_itemlist_item_rtl;
            } else {
                layoutId = R.layout.explore_module_itemlist_item;
            }

            return new ItemListHolder(ExploreUtils.inflateView(parent, layoutId, parent, false));
        }

        public class ItemListHolder extends RecyclerView.ViewHolder {
            /**
             * v keeps the whole row view as the click target; the icon and name views are looked
             * up once here.
             */
            public View v;

            public IconView icon_iv;
            public TextView name_tv;

            public ItemListHolder(View itemView) {
                super(itemView);
                this.v = itemView;
                icon_iv = itemView.findViewById(R.id.icon_iv);
                name_tv = itemView.findViewById(R.id.name_tv);
            }
        }
    }
}
