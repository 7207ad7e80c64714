/*
 * Builds a horizontally scrolling row of selectable cards from a value object's item list, where
 * at most one item is expected to carry the selected mark. initData stores the value object.
 * onCreateView then inflates a right-to-left or left-to-right layout, applies titles and margins,
 * attaches an adapter over the item list, scrolls to the first selected item and adds a scroll
 * listener. The adapter binds each item's name, progress, optional progress text, cover and
 * selection mark. Tapping an item in the off state moves the selection to it and rebinds every
 * row. updateDate swaps in new items only after a view has been created.
 */
package com.cylalor.explore.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;

import app.style.AudioFiles;
import app.style.CoverStyle;
import app.style.TextStyle;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.cylalor.explore.view.CoverView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import event.ClickEvent;
import modules.ModuleParams;

import util.ExploreLogger;
import util.ExploreScrollListener;
import util.ModuleUtils;

import workout.JsonModule;

public final class SelectHListModule extends ExploreModuleBase<SelectHListModule.SelectHListModuleVo> {

    /**
     * Module type id, returned both by this module and by its value object's getModuleType.
     */
    public static final int TYPE = 8;
    private RecyclerView explore_recycler;
    private SelectHListAdapter selectHListAdapter;
    /**
     * Set by initData and read by onCreateView, the adapter's binding and the click handler, so
     * all of them see the same item states.
     */
    private SelectHListModuleVo baseVo;

    public SelectHListModule(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // onCreateView returns null until initData has supplied a value object with an item list
        // and an activity is present.
        if (baseVo == null || mActivity == null || baseVo.listItemVos == null) {
            return null;
        }
        ExploreLogger.reportModule(baseVo.moduleId);
        Activity context = mActivity;
        View view = ExploreUtils.inflateView(parent, TimeUtils.isRtl(context) ? R.layout.explore_module_selecthlist_rtl : R.layout.explore_module_selecthlist, parent, false);
        ModuleUtils.applyTitles(view, baseVo.moduleName, baseVo.moduleContent);
        explore_recycler = (RecyclerView) view.findViewById(R.id.explore_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        explore_recycler.setLayoutManager(manager);
        // The adapter keeps the same list object as baseVo.listItemVos. Its update and the click
        // handler therefore both change the value object's items in place.
        selectHListAdapter = new SelectHListAdapter(context, baseVo.listItemVos);
        explore_recycler.setAdapter(selectHListAdapter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the leading side gets the configured margin: the right side in right-to-left
        // layouts and the left side otherwise. The trailing side gets none.
        int marginLr = AudioFiles.getInstance().margin;
        if (TimeUtils.isRtl(context)) {
            params.rightMargin = StatusBarUtils.dpToPx(context, marginLr);
        }else{
            params.leftMargin = StatusBarUtils.dpToPx(context, marginLr);
        }
        // marginBottom is in dp and converted to pixels here. It defaults to 0.
        params.bottomMargin = StatusBarUtils.dpToPx(context, baseVo.marginBottom);
        explore_recycler.setLayoutParams(params);
        // Scrolls to the first item marked SELECT_ON and stops there. For states [2, 2, 1, 1] it
        // scrolls to index 2. With no item on, the row stays at its start.
        if (baseVo.listItemVos.size() > 0) {
            for (int i = 0; i < baseVo.listItemVos.size(); i++) {
                SelectHListModuleVo.ItemVo itemVo = baseVo.listItemVos.get(i);
                if (itemVo.isSelected == SelectHListModuleVo.ItemVo.SELECT_ON) {
                    explore_recycler.scrollToPosition(i);
                    break;
                }
            }
        }
        explore_recycler.addOnScrollListener(new ExploreScrollListener(mActivity, baseVo.moduleId));
        return view;
    }

    @Override
    public void initData(SelectHListModuleVo vo) {
        this.baseVo = vo;
    }

    @Override
    public void updateDate(SelectHListModuleVo vo) {
        // Before onCreateView has run there is no adapter, so update calls made earlier are
        // dropped rather than queued.
        if (selectHListAdapter == null || vo == null) {
            return;
        }
        List<SelectHListModuleVo.ItemVo> vos = vo.listItemVos;
        if (vos == null) {
            return;
        }
        if (explore_recycler == null) {
            return;
        }
        selectHListAdapter.update(vos);
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    public static class SelectHListModuleVo extends JsonModule {

        /**
         * Starts as an empty list, so the null check in onCreateView fails only if the list is
         * replaced with null.
         */
        public List<ItemVo> listItemVos = new ArrayList<ItemVo>();
        public TextStyle moduleName;
        public int moduleId;
        public TextStyle moduleContent;
        public int marginBottom = 0;

        @Override
        public boolean init(int moduleid, JSONObject moduleObj, ModuleParams moduleParams, Object data) {
            return false;
        }

        @Override
        public int getModuleType() {
            return SelectHListModule.TYPE;
        }

        public static class ItemVo {

            public TextStyle name;
            public TextStyle progressString;
            public CoverStyle coverStyle;
            public int progress;
            /**
             * Holds SELECT_NONE, SELECT_ON or SELECT_OFF. Only SELECT_ON shows the mark, and only
             * SELECT_OFF items react to a tap.
             */
            public int isSelected;
            public static final int SELECT_NONE = 0;
            public static final int SELECT_ON = 1;
            public static final int SELECT_OFF= 2;
            public ClickEvent event;
        }
    }

    public class SelectHListAdapter extends RecyclerView.Adapter<SelectHListAdapter.SelectHViewHolder> {

        private Activity activity;
        private List<SelectHListModuleVo.ItemVo> list;

        public SelectHListAdapter(Activity context, List<SelectHListModuleVo.ItemVo> list) {
            this.list = list;
            this.activity = context;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Clears and refills the shared list, so the value object's items are replaced as well
         * before every row is rebound.
         */
        public void update(List<SelectHListModuleVo.ItemVo> selectHListModuleVos) {
            this.list.clear();
            this.list.addAll(selectHListModuleVos);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final SelectHViewHolder holder, final int pos) {

            if (activity == null) {
                return;
            }

            final SelectHListModuleVo.ItemVo itemVo = list.get(pos);
            if (itemVo == null) {
                return;
            }

            Activity context = mActivity;
            // Reports the item each time its row is bound, so a row scrolled back into view is
            // reported again.
            ExploreLogger.reportItem(baseVo.moduleId, pos, -1L, -1L);
            // name and coverStyle are used without null checks, so every item needs both.
            itemVo.name.applyTo(holder.explore_name);
            holder.explore_progress.setProgress(itemVo.progress);
            // The progress text shows only when a style exists and applyTo returns true. Otherwise
            // it becomes INVISIBLE, which keeps its layout space.
            if (itemVo.progressString != null && itemVo.progressString.applyTo(holder.explore_progress_text)) {
                holder.explore_progress_text.setVisibility(View.VISIBLE);
            } else {
                holder.explore_progress_text.setVisibility(View.INVISIBLE);
            }
            itemVo.coverStyle.applyTo(holder.explore_cardview);
            // The mark uses GONE rather than INVISIBLE, so unselected rows give up its space.
            if (itemVo.isSelected == SelectHListModuleVo.ItemVo.SELECT_ON) {
                holder.explore_selected_iv.setVisibility(View.VISIBLE);
            } else {
                holder.explore_selected_iv.setVisibility(View.GONE);
            }
            holder.explore_cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Taps on items that are already on, or in SELECT_NONE, do nothing.
                    if (itemVo.isSelected == SelectHListModuleVo.ItemVo.SELECT_OFF) {

                        if (baseVo != null && baseVo.listItemVos != null) {
                            // Turns every on item in the value object's list off, leaving
                            // SELECT_NONE items alone. For states [1, 2, 0], tapping index 1 gives
                            // [2, 1, 0].
                            for (SelectHListModuleVo.ItemVo temp : baseVo.listItemVos) {
                                if (temp == null) {
                                    continue;
                                }
                                if (temp.isSelected == SelectHListModuleVo.ItemVo.SELECT_ON) {
                                    temp.isSelected = SelectHListModuleVo.ItemVo.SELECT_OFF;
                                }
                            }
                        }

                        itemVo.isSelected = SelectHListModuleVo.ItemVo.SELECT_ON;
                        // A full rebind is needed because the mark changed on two rows: the old
                        // selection and the new one.
                        notifyDataSetChanged();
                    }
                }
            });

        }

        @Override
        public SelectHViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            Activity context = mActivity;
            // Item rows pick their right-to-left layout with the same check as the module view.
            View view = ExploreUtils.inflateView(parent, TimeUtils.isRtl(context) ? R.layout.explore_module_selecthlist_item_rtl : R.layout.explore_module_selecthlist_item, parent, false);
            SelectHViewHolder holder = new SelectHViewHolder(view);
            return holder;
        }

        public class SelectHViewHolder extends RecyclerView.ViewHolder {

            public CoverView explore_cardview;
            public ProgressBar explore_progress;
            public TextView explore_progress_text;
            public TextView explore_name;
            public ImageView explore_selected_iv;

            public SelectHViewHolder(View view) {
                super(view);
                explore_cardview = (CoverView) view.findViewById(R.id.explore_cardview);
                explore_progress = (ProgressBar) view.findViewById(R.id.explore_progress);
                explore_progress_text = (TextView) view.findViewById(R.id.explore_progress_text);
                explore_name = (TextView) view.findViewById(R.id.explore_name);
                explore_selected_iv = (ImageView) view.findViewById(R.id.explore_selected_iv);
            }
        }
    }
}
