/*
 * Common base for explore feed modules. A subclass receives its parsed JsonModule through initData
 * and builds its view in onCreateView. The base wraps that view in a ModuleViewHolder, which it
 * creates once and caches. The lifecycle hooks are empty defaults for subclasses to override, and
 * onDistory drops the activity reference.
 */
package com.cylalor.explore.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import holder.ModuleViewHolder;

import workout.JsonModule;

/**
 * Subclasses return one of these ids from getModuleType; BigCardTopModule, DoubleCardListModule
 * and GridCardListModule use 1, 12 and 15.
 */
public abstract class ExploreModuleBase<E extends JsonModule> {

    /** 大卡片顶部 */
    public static final int TYPE_BIGCARD_TOP_MODULE = 1;
    /** tip卡片 */
    public static final int TYPE_TIPS_CARD_MODULE = 2;
    /** 一个列表 */
    public static final int TYPE_PAGE_LIST_MODULE = 3;
    /** 广告卡片 */
    public static final int TYPE_ADS_CARD_MODULE = 4;
    /** 自推广卡片 */
    public static final int TYPE_SELF_SPREAD_MODULE = 5;
    /** 我的训练 */
    public static final int TYPE_MY_TRAINING_MODULE = 6;
    /** 精选（横向列表）*/
    public static final int TYPE_SELECT_HLIST_MODULE = 8;
    /** 横向列表 */
    public static final int TYPE_HORIZONTAL_LIST_MODULE = 9;
    /** 大卡片底部 */
    public static final int TYPE_BIGCARD_BOTTOM_MODULE = 10;
    /** 大卡片居中 **/
    public static final int TYPE_BIGCARD_CENTER_MODULE = 11;
    /** 双卡片列表 */
    public static final int TYPE_DOUBLECARD_LIST_MODULE = 12;
    /** 竖向列表*/
    public static final int TYPE_ITEM_LIST_MODULE = 13;
    /** 通用卡片 */
    public static final int TYPE_SIMPLE_CARD_MODULE = 14;
    /** 九宫格列表 */
    public static final int TYPE_GRIDCARD_LIST_MODULE = 15;
    /** 小贴士列表 */
    public static final int TYPE_TIPS_LIST_MODULE = 16;

    public int moduleType = 0;
    public Activity mActivity;
    private ModuleViewHolder mViewHolder;

    public ExploreModuleBase(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * A null view is replaced by an empty, hidden View, so callers always get a holder even when a
     * module has nothing to show.
     */
    private ModuleViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = onCreateView(parent);
        if (view == null) {
            view = new View(parent.getContext());
            view.setVisibility(View.GONE);
            return new ModuleViewHolder(view);
        } else {
            return new ModuleViewHolder(view);
        }
    }

    public ModuleViewHolder getViewHolder(ViewGroup parent) {
        // The holder is built on the first call only; later calls return it even if parent differs
        // or the data has changed.
        if (mViewHolder == null) {
            mViewHolder = onCreateViewHolder(parent);
        }
        return mViewHolder;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onResume() {

    }

    public void onPause() {
    }

    public void onDistory() {
        // Once this runs, the subclasses' onCreateView returns null, but a holder already cached
        // by getViewHolder is still returned.
        mActivity = null;
    }

    public void updateDate(E e) {
    }

    /**
     * Binding ignores the holder and only calls onUpdateView, the hook for refreshing an existing
     * view.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        onUpdateView();
    }

    public void onUpdateView() {

    }

    public void onRecycledView() {

    }

    public abstract int getModuleType();

    public abstract void initData(E module);

    public abstract View onCreateView(ViewGroup parent);

}
