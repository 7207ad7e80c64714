/*
 * Lets the user reorder and toggle report items in a drag-and-drop list, and shows a save button
 * only while the edits differ from a snapshot of the stored values. AdapterInitializer builds a
 * DisplayOrderAdapter from the stored order and status. initView wraps that adapter with a
 * RecyclerViewDragDropManager and attaches both to the list. The adapter reports each change
 * through onOrderChanged, which compares it with the snapshots loaded by DefaultOrderFactory and
 * DefaultStatusFactory and keeps the latest differing pair in lastOrderList and lastStatusMap.
 * onDestroy releases the drag manager and the wrapped adapter, so initView must have run first.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports.setting;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.adapter.report.DisplayOrderAdapter;

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import com.zaldadex.workout.base.BaseFragment;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k.a.a.e.ReportDataProvider;
import k.a.a.k.m.e.u.SaveClickListener;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DisplayOrderFragment extends BaseFragment implements DisplayOrderAdapter.OrderChangeListener {
    /**
     * Created on first use, so the adapter reads the stored order and status only when initView
     * first asks for it.
     */
    public final Lazy adapterLazy = LazyKt.lazy(new AdapterInitializer());

    public DisplayOrderFragment() {
        super();
    }

    /**
     * Per-fragment cache from view id to the found View. It stays null until the first lookup and
     * is emptied whenever the view hierarchy is destroyed.
     */
    public HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the cached view for id, or looks it up under getView() and caches it. Returns null
     * before the view exists or after it is gone, since getView() is then null. A null lookup
     * result is also stored, and the next call treats it as a miss and searches again.
     */
    @Override
    public android.view.View _$_findCachedViewById(int id) {
        android.view.View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        view = (android.view.View)this.viewCache.get(id);
        if (view == null) {
            android.view.View root;
            if ((root = this.getView()) == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * The stored order is read on first access and then reused, so later changes to the stored
     * settings are not seen by this fragment instance.
     */
    public final Lazy defaultOrderList = LazyKt.lazy(DefaultOrderFactory.INSTANCE);
    /**
     * The visibility map is snapshotted in the same way. Both snapshots are compared with the
     * adapter's output in onOrderChanged.
     */
    public final Lazy defaultStatusMap = LazyKt.lazy(DefaultStatusFactory.INSTANCE);
    /**
     * Created in initView and released in onDestroy. The wrapped adapter it produces is the one
     * the list actually displays.
     */
    public RecyclerViewDragDropManager dragDropManager;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    /**
     * Latest order and visibility reported by the adapter that differed from the snapshots. They
     * stay null if no edit has differed yet.
     */
    public List<Integer> lastOrderList;
    public Map<Integer, Boolean> lastStatusMap;

    // The save button is only shown while the order or visibility differs from the stored settings.
    @Override
    public void onOrderChanged(List<Integer> dataList, Map<Integer, Boolean> statusMap) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(statusMap, "statusMap");
        // List and Map equality compare contents, and List order matters. With a snapshot of
        // [0,1,2], moving to [1,0,2] shows the button and stores [1,0,2]. Moving back to [0,1,2]
        // hides the button again, but lastOrderList still holds [1,0,2], because the matching
        // branch leaves both fields untouched.
        if (Intrinsics.areEqual(dataList, (List)this.defaultOrderList.getValue()) && (Intrinsics.areEqual(statusMap, (Map)this.defaultStatusMap.getValue()))) {
            AppCompatTextView saveButton = (AppCompatTextView)this._$_findCachedViewById(R.id.btn_save);
            if (saveButton != null) {
                saveButton.setVisibility(View.GONE);
            }
        } else {
            AppCompatTextView saveButton = (AppCompatTextView)this._$_findCachedViewById(R.id.btn_save);
            if (saveButton != null) {
                saveButton.setVisibility(View.VISIBLE);
            }

            // Stored as given, with no copy made here.
            this.lastOrderList = dataList;
            this.lastStatusMap = statusMap;
        }

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_display_order;
    }

    @Override
    public void initView() {
        // The button starts hidden and appears only after onOrderChanged sees a difference.
        AppCompatTextView saveButton = (AppCompatTextView)this._$_findCachedViewById(R.id.btn_save);
        if (saveButton != null) {
            saveButton.setVisibility(View.GONE);
        }

        saveButton = (AppCompatTextView)this._$_findCachedViewById(R.id.btn_save);
        if (saveButton != null) {
            saveButton.setOnClickListener(new SaveClickListener(this));
        }

        // The manager wraps the lazily built DisplayOrderAdapter. The wrapper is what gets set on
        // the list below, and onDestroy releases it.
        RecyclerView.Adapter adapter = (this.dragDropManager = new RecyclerViewDragDropManager()).createWrappedAdapter((DisplayOrderAdapter)this.adapterLazy.getValue());
        Intrinsics.checkNotNullExpressionValue(adapter, "mRecyclerViewDragDropMan…eWrappedAdapter(mAdapter)");
        this.wrappedAdapter = adapter;
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rv_report_setting);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_report_setting");
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        RecyclerView adapterTarget = (RecyclerView)this._$_findCachedViewById(R.id.rv_report_setting);
        Intrinsics.checkNotNullExpressionValue(adapterTarget, "rv_report_setting");
        recyclerView = adapterTarget;
        RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped = this.wrappedAdapter;
        // Cannot throw here, since wrappedAdapter was assigned a few lines earlier.
        if (this.wrappedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wrappedAdapter");
        }

        recyclerView.setAdapter(wrapped);
        adapterTarget = (RecyclerView)this._$_findCachedViewById(R.id.rv_report_setting);
        Intrinsics.checkNotNullExpressionValue(adapterTarget, "rv_report_setting");
        // Uses a draggable animator for item moves. attachRecyclerView comes last, after the
        // layout manager, adapter and animator are set.
        adapterTarget.setItemAnimator(new DraggableItemAnimator());
        RecyclerViewDragDropManager manager = this.dragDropManager;
        if (this.dragDropManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerViewDragDropManager");
        }

        manager.attachRecyclerView((RecyclerView)this._$_findCachedViewById(R.id.rv_report_setting));
    }

    /**
     * Throws an UninitializedPropertyAccessException if initView never ran, since dragDropManager
     * is only assigned there. The manager is released before its wrapped adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RecyclerViewDragDropManager manager = this.dragDropManager;
        if (this.dragDropManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerViewDragDropManager");
        }

        manager.release();
        WrapperAdapterUtils.releaseAll(this.wrappedAdapter);
    }

    /**
     * Clears the view cache so a recreated view hierarchy is searched afresh instead of returning
     * views from the destroyed one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Builds the adapter from two separate ReportDataProvider(null, null, 3) instances, one for
     * the order list and one for the status map, and registers the fragment as its
     * OrderChangeListener.
     */
    private final class AdapterInitializer extends Lambda<DisplayOrderAdapter> implements Function0<DisplayOrderAdapter> {

        AdapterInitializer() {
            super(0);
        }

        @Override
        public DisplayOrderAdapter invoke() {
            List orderList = (new ReportDataProvider(null, null, 3)).getOrderList();
            Map statusMap = (new ReportDataProvider(null, null, 3)).getStatusMap();
            return new DisplayOrderAdapter(orderList, statusMap, DisplayOrderFragment.this);
        }
    }
}
