/*
 * A screen that lists report items in a RecyclerView with drag-and-drop support through
 * ReportSettingsAdapter. Three lazies read the same stored display-order JSON. dataListLazy and
 * statusMapLazy hold the baseline, and defaultState builds the adapter from its own separately
 * read list and map. The adapter reports edits to onStatusChanged, which compares them with the
 * baseline, shows or hides the save button, and keeps differing lists in savedDataList and
 * savedStatusMap. initView wires the RecyclerView to a drag-drop wrapper, and onDestroy releases
 * both the manager and the wrapper.
 */
package app.dailyreport;

import app.base.BaseFragment;
import app.settings.DisplayOrderPreferences;
import app.ui.picker.ActionClickListener;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import zalledex.armworkoutformen.armexercises.R;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import bj.a_2;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import q.IntEnums;
import kotlin.Lazy;
import report.settings.ReportSettingsAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists report items through ReportSettingsAdapter. The save button stays hidden until
 * onStatusChanged gets lists for which Intrinsics.areEqual fails against the stored ones.
 */
public final class DisplayOrderFragment extends BaseFragment
        implements ReportSettingsAdapter.StatusChangeListener {
    public static final int initialFlag = 0;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Created in initView. onDestroy throws if this is still null, so initView must have run
     * before the fragment is destroyed.
     */
    public RecyclerViewDragDropManager dragDropManager;

    /**
     * The drag-drop wrapper around the ReportSettingsAdapter. This wrapper, not the adapter
     * itself, is set on the RecyclerView, and it is released with WrapperAdapterUtils.releaseAll
     * in onDestroy.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    /**
     * Both fields are null until onStatusChanged receives lists that differ from the baseline.
     */
    public List<Integer> savedDataList;
    public Map<Integer, Boolean> savedStatusMap;

    /**
     * Computed on first access and then kept for the fragment's lifetime, so every later
     * comparison uses the values stored at that first read.
     */
    public final Lazy dataListLazy =
            LazyKt.lazy(DataListSupplier.INSTANCE);

    public final Lazy statusMapLazy =
            LazyKt.lazy(StatusMapSupplier.INSTANCE);

    /**
     * Builds the ReportSettingsAdapter on the first getValue call, which happens in initView, and
     * registers this fragment as the adapter's status listener.
     */
    public final Lazy defaultState;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public DisplayOrderFragment() {
        super();
        // Supplier for defaultState. It repeats the parsing in DataListSupplier and
        // StatusMapSupplier, so the adapter receives list and map objects distinct from those held
        // by the baseline lazies.
        final class AdapterProvider extends Lambda implements a_2 {
            AdapterProvider() {
                super(0);
            }

            private List<Integer> readDataList() {
                new ArrayList<>();
                new LinkedHashMap<>();
                List<Integer> dataList = new ArrayList<>();
                DisplayOrderPreferences preferences = DisplayOrderPreferences.instance;
                boolean hasSavedOrder = preferences.getOrders2().length() > 0;
                if (hasSavedOrder) {
                    dataList = new ArrayList<>();
                    LinkedHashMap<Integer, Boolean> statusMap = new LinkedHashMap<>();
                    String order = preferences.getOrders2();
                    try {
                        if (!dataList.isEmpty()) {
                            dataList.clear();
                        }
                        if (!statusMap.isEmpty()) {
                            statusMap.clear();
                        }
                        JSONObject o = new JSONObject(order);
                        JSONArray orderArray = o.optJSONArray("dataList");
                        JSONArray statusMapArray = o.optJSONArray("statusMap");
                        // The list gets 8 entries, with 0 for any missing index or an absent
                        // array. An invalid stored JSON leaves the list empty.
                        for (int i = 0; i < 8; i++) {
                            dataList.add(i, orderArray != null ? orderArray.optInt(i) : 0);
                        }
                        // statusMap holds the entries for keys 1 and 2.
                        for (int i = 1; ; i++) {
                            statusMap.put(i, statusMapArray != null ? statusMapArray.optBoolean(i) : true);
                            if (i == 2) {
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    for (int type : ContentsJsonAdapter.getAllTypes()) {
                        dataList.add(IntEnums.ordinal(type));
                    }
                }
                return dataList;
            }

            private Map<Integer, Boolean> readStatusMap() {
                new ArrayList<>();
                new LinkedHashMap<>();
                Map<Integer, Boolean> statusMap =
                        new LinkedHashMap<>();
                DisplayOrderPreferences preferences = DisplayOrderPreferences.instance;
                boolean hasSavedOrder = preferences.getOrders2().length() > 0;
                if (hasSavedOrder) {
                    List<Integer> dataList = new ArrayList<>();
                    statusMap = new LinkedHashMap<>();
                    String order = preferences.getOrders2();
                    try {
                        if (!dataList.isEmpty()) {
                            dataList.clear();
                        }
                        if (!statusMap.isEmpty()) {
                            statusMap.clear();
                        }
                        JSONObject o = new JSONObject(order);
                        JSONArray orderArray = o.optJSONArray("dataList");
                        JSONArray statusMapArray = o.optJSONArray("statusMap");
                        for (int i = 0; i < 8; i++) {
                            dataList.add(i, orderArray != null ? orderArray.optInt(i) : 0);
                        }
                        // statusMap holds the entries for keys 1 and 2.
                        for (int i = 1; ; i++) {
                            // optBoolean gives false for an index the stored array lacks, while an
                            // absent array gives true.
                            statusMap.put(i, statusMapArray != null ? statusMapArray.optBoolean(i) : true);
                            if (i == 2) {
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    for (int r : ContentsJsonAdapter.getAllTypes()) {
                        int reportItemType = IntEnums.ordinal(r);
                        // With no stored order, only types whose IntEnums.ordinal value is 1 or 2 get an
                        // entry, and both are true.
                        if (reportItemType == 1 || reportItemType == 2) {
                            statusMap.put(IntEnums.ordinal(r), Boolean.TRUE);
                        }
                    }
                }
                return statusMap;
            }

            @Override
            public Object c() {
                // Both are read from the preferences as they stand at the first getValue, not when
                // the fragment is constructed.
                final List<Integer> dataList = this.readDataList();
                final Map<Integer, Boolean> statusMap = this.readStatusMap();
                return new ReportSettingsAdapter(
                        dataList, statusMap, DisplayOrderFragment.this);
            }
        }
        defaultState = LazyKt.lazy(new AdapterProvider());
    }

    @Override
    public void onStatusChanged(
            List<Integer> dataList,
            Map<Integer, Boolean> statusMap
    ) {
        // Intrinsics.areEqual is a null-safe equals. Lists match element by element in order,
        // while maps match on entries regardless of insertion order. Moving an item changes
        // dataList and shows the button, and moving it back hides the button again.
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(statusMap, "statusMap");
        // If Intrinsics.areEqual holds for both pairs, the button hides and the saved fields keep their last
        // values. Otherwise the new lists are stored in savedDataList and savedStatusMap.
        if (Intrinsics.areEqual(dataList, this.getDataList()) && Intrinsics.areEqual(statusMap, this.getStatusMap())) {
            // getCachedView returns null once the view is gone, so the button is touched only
            // while it exists.
            AppCompatTextView saveButton = (AppCompatTextView) this.getCachedView(R.id.btn_save);
            if (saveButton != null) {
                saveButton.setVisibility(8);
            }
        } else {
            AppCompatTextView saveButton = (AppCompatTextView) this.getCachedView(R.id.btn_save);
            if (saveButton != null) {
                saveButton.setVisibility(0);
            }

            this.savedDataList = dataList;
            this.savedStatusMap = statusMap;
        }

    }

    @Override
    public void initView() {
        AppCompatTextView saveButton = (AppCompatTextView) this.getCachedView(R.id.btn_save);
        if (saveButton != null) {
            saveButton.setVisibility(8);
        }

        saveButton = (AppCompatTextView) this.getCachedView(R.id.btn_save);
        if (saveButton != null) {
            saveButton.setOnClickListener(new ActionClickListener(this, 1));
        }

        // The first getValue on defaultState in this call builds the ReportSettingsAdapter, which
        // the manager then wraps.
        this.dragDropManager = new RecyclerViewDragDropManager();
        this.wrappedAdapter = this.dragDropManager
                .createWrappedAdapter((ReportSettingsAdapter) this.defaultState.getValue());
        ((RecyclerView) this.getCachedView(R.id.rv_report_setting))
                .setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) this.getCachedView(R.id.rv_report_setting))
                .setAdapter(this.wrappedAdapter);
        ((RecyclerView) this.getCachedView(R.id.rv_report_setting))
                .setItemAnimator(new DraggableItemAnimator());
        RecyclerViewDragDropManager manager = this.dragDropManager;
        if (manager != null) {
            manager.attachRecyclerView((RecyclerView) this.getCachedView(R.id.rv_report_setting));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerViewDragDropManager");
            throw null;
        }
    }

    /**
     * Same lookup as in DailyFragment. A miss calls findViewById again, and a null result is
     * returned without being cached, which the null checks on btn_save rely on.
     */
    public View getCachedView(int parmId) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(parmId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(parmId);
                if (view != null) {
                    cache.put(parmId, view);
                    return view;
                }
            }

            view = null;
        }
        return view;
    }

    /**
     * First use triggers DataListSupplier.c(), and the cast is unchecked.
     */
    public final List<Integer> getDataList() {
        return (List<Integer>) this.dataListLazy.getValue();
    }

    /**
     * First use triggers StatusMapSupplier.c(), and the cast is unchecked.
     */
    public final Map<Integer, Boolean> getStatusMap() {
        return (Map<Integer, Boolean>) this.statusMapLazy.getValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the manager before the wrapped adapter. If either was never set by initView,
        // this throws instead of releasing.
        RecyclerViewDragDropManager manager = this.dragDropManager;
        if (manager != null) {
            manager.release();
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.wrappedAdapter;
            if (adapter != null) {
                WrapperAdapterUtils.releaseAll(adapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("wrappedAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerViewDragDropManager");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so that later lookups don't return views cached before super.onDestroyView().
        this.viewCache.clear();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_display_order;
    }
}
