/*
 * Builds a horizontally scrolling row of cards from the item list supplied by the callback in the
 * value object, followed by one trailing "add new" card. initData must store the value object
 * before onCreateView, since without it or its callback no view is produced. onCreateView picks
 * the LTR or RTL layout, fills the titles, and attaches the adapter, and onResume later re-reads
 * the callback's items into that same adapter. Item cards forward taps to the callback's addItem
 * and the trailing card to its clear, with item binds and item taps reported through
 * ExploreLogger.
 */
package com.cylalor.explore.module;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;

import com.google.android.gms.internal.ads.StatusBarUtils;

import app.fragment.ItemSelectFragment;

import app.style.AudioFiles;
import app.style.TextStyle;

import workout.JsonModule;

import modules.ModuleParams;

import moduleutil.ModuleClickListener;
import util.ModuleUtils;
import util.ExploreLogger;

import java.util.List;

import org.json.JSONObject;

public final class MyTrainingModule extends ExploreModuleBase<MyTrainingModule.MyTrainingModuleVo> {
    public static final int TYPE = 6;
    /**
     * Set only by initData and read by onCreateView, onResume and the adapter's click handlers, so
     * all of them see the same callback.
     */
    private MyTrainingModuleVo baseVo;
    /**
     * Stays null until onCreateView gets past its checks; onResume treats null as nothing to
     * refresh.
     */
    private MyTrainingListAdapter myTrainingListAdapter;

    public MyTrainingModule(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        int layoutId = R.layout.explore_module_mytraining;
        if (TimeUtils.isRtl(mActivity)) {
            layoutId = R.layout.explore_module_mytraining_rtl;
        }
        // Inflation happens before the checks below, so a missing value object, callback or
        // activity still inflates the layout but returns null, and the module then has no view.
        View view = ExploreUtils.inflateView(parent, layoutId, parent, false);
        if (baseVo == null || baseVo.myTrainingListener == null || mActivity == null) {
            return null;
        }

        // The adapter keeps this list object itself and update later clears and refills it, so the
        // list has to support clear and addAll.
        List<ItemSelectFragment.Item> items = baseVo.myTrainingListener.getItems();
        if (items == null) {
            return null;
        }

        ExploreLogger.reportModule(baseVo.moduleId);

        // Two fallbacks lead to the same title: a missing style gets a new one, and a style whose
        // text is empty gets its text replaced with the explore_mytraining string.
        if (baseVo.moduleName == null) {
            baseVo.moduleName = new TextStyle(mActivity.getString(R.string.explore_mytraining));
        }

        if (TextUtils.isEmpty(baseVo.moduleName.text)) {
            baseVo.moduleName.text = mActivity.getString(R.string.explore_mytraining);
        }
        ModuleUtils.applyTitles(view, baseVo.moduleName, baseVo.moduleContent);

        RecyclerView rv = view.findViewById(R.id.explore_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // Horizontal orientation makes the cards scroll sideways in one row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
        myTrainingListAdapter = new MyTrainingListAdapter(mActivity, items);
        rv.setAdapter(myTrainingListAdapter);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Only the leading edge gets the shared margin, the right edge in RTL and the left
        // otherwise; a margin of 16 dp becomes 32 px on a density-2 screen.
        int margin = AudioFiles.getInstance().margin;
        if (TimeUtils.isRtl(mActivity)) {
            layoutParams.rightMargin = StatusBarUtils.dpToPx(mActivity, margin);
        } else {
            layoutParams.leftMargin = StatusBarUtils.dpToPx(mActivity, margin);
        }

        // marginBottom is a dp value and stays 0 unless the value object sets it.
        layoutParams.bottomMargin = StatusBarUtils.dpToPx(mActivity, baseVo.marginBottom);
        rv.setLayoutParams(layoutParams);
        // Taps anywhere in the row are also passed to ModuleClickListener tagged with this
        // module's id.
        rv.addOnItemTouchListener(new ModuleClickListener(mActivity, baseVo.moduleId));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseVo == null || baseVo.myTrainingListener == null) {
            return;
        }

        if (myTrainingListAdapter == null) {
            return;
        }

        // Re-fetched on each resume so the row shows any items changed while the screen was away;
        // a null list leaves the current cards as they are.
        List<ItemSelectFragment.Item> items = baseVo.myTrainingListener.getItems();
        if (items != null) {
            myTrainingListAdapter.update(items);
        }
    }

    @Override
    public void initData(MyTrainingModuleVo vo) {
        baseVo = vo;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    /**
     * Declared as an inner class rather than static so its click handlers can read the enclosing
     * module's baseVo.
     */
    public class MyTrainingListAdapter extends RecyclerView.Adapter<MyTrainingListAdapter.MyTrainingViewHolder> {
        private List<ItemSelectFragment.Item> list;
        private Activity activity;

        public MyTrainingListAdapter(Activity context, List<ItemSelectFragment.Item> list) {
            this.list = list;
            this.activity = context;
        }

        /**
         * With three items this returns 4, and position 3 becomes the add-new card.
         */
        @Override
        public int getItemCount() {
            // one extra slot for the "add new" card
            return list.size() + 1;
        }

        /**
         * notifyDataSetChanged rebinds every card, including the trailing add-new card, after the
         * list is refilled.
         */
        public void update(List<ItemSelectFragment.Item> items) {
            list.clear();
            list.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final MyTrainingViewHolder myHolder, final int position) {
            if (activity == null) {
                return;
            }

            // Only the one position equal to list.size() can reach this branch, given the count
            // returned above.
            if (position >= list.size()) {
                myHolder.cardbg.setBackgroundResource(R.drawable.explore_module_mytraining_newitembg);
                myHolder.cardIcon.setImageResource(R.drawable.explore_ic_mytraining_addnew);

                String text = activity.getString(R.string.explore_addnew);
                TextStyle textStyle = new TextStyle(text);
                textStyle.applyTo(myHolder.explore_name_tv);

                // Holders are recycled, so text left from an item card must be blanked here.
                myHolder.explore_exercise_tv.setText("");

                // A tap on the add-new card calls the callback's clear; no click is reported for
                // it.
                myHolder.cardbg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (baseVo != null && baseVo.myTrainingListener != null) {
                            baseVo.myTrainingListener.clear();
                        }
                    }
                });
            } else {
                final ItemSelectFragment.Item myTrainingItem = list.get(position);
                if (myTrainingItem == null) {
                    return;
                }
                // Reported on every bind, so a card scrolled out of view and back is reported
                // again.
                ExploreLogger.reportItem(baseVo.moduleId, position, -1, -1);
                myHolder.cardbg.setBackgroundResource(R.drawable.explore_module_mytraining_itembg);
                myHolder.cardIcon.setImageResource(R.drawable.explore_ic_mytraining_item);

                // The name is blanked for the same recycling reason as the exercise text on the
                // add-new card.
                myHolder.explore_name_tv.setText("");
                TextStyle textStyle = new TextStyle("");
                textStyle.applyTo(myHolder.explore_name_tv);

                String text = "0" + activity.getString(R.string.explore_exercise);
                TextStyle exerciseTextStyle = new TextStyle(text);
                exerciseTextStyle.applyTo(myHolder.explore_exercise_tv);

                myHolder.cardbg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (baseVo != null && baseVo.myTrainingListener != null) {
                            // position is the value captured at bind time, not a fresh adapter
                            // position.
                            ExploreLogger.reportClick(baseVo.moduleId, position, -1, -1);
                            baseVo.myTrainingListener.addItem(myTrainingItem);
                        }
                    }
                });
            }
        }

        @Override
        public MyTrainingViewHolder onCreateViewHolder(final ViewGroup parent, int type) {
            int layoutId = R.layout.explore_module_mytraining_item;
            // The RTL check uses the module's mActivity, not the adapter's own activity field.
            if (TimeUtils.isRtl(mActivity)) {
                layoutId = R.layout.explore_module_mytraining_item_rtl;
            }

            View view = ExploreUtils.inflateView(parent, layoutId, parent, false);
            return new MyTrainingViewHolder(view);
        }

        public class MyTrainingViewHolder extends RecyclerView.ViewHolder {
            public CardView explore_cardview;
            public View cardbg;
            public ImageView cardIcon;
            public TextView explore_name_tv;
            public TextView explore_exercise_tv;

            public MyTrainingViewHolder(View v) {
                super(v);
                explore_cardview = v.findViewById(R.id.explore_cardview);
                cardbg = v.findViewById(R.id.explore_cardview_bg);
                cardIcon = v.findViewById(R.id.explore_cardview_icon);
                explore_name_tv = v.findViewById(R.id.explore_name_tv);
                explore_exercise_tv = v.findViewById(R.id.explore_exercise_tv);
            }
        }
    }


    /**
     * Its fields are private yet read directly by the enclosing module, which Java allows for
     * nested classes.
     */
    public static class MyTrainingModuleVo extends JsonModule<ItemSelectFragment> {
        public int moduleId;
        private TextStyle moduleName;

        private TextStyle moduleContent;
        private int marginBottom = 0;

        private ItemSelectFragment.Callback myTrainingListener;

        @Override
        public boolean init(int exploreId, JSONObject jsonObject, ModuleParams params, ItemSelectFragment listener) {
            // A null listener is rejected with false.
            if (listener == null) {
                return false;
            }

            myTrainingListener = null;

            return false;
        }

        @Override
        public int getModuleType() {
            return TYPE;
        }
    }
}
