/*
 * Report tab that lists only the enabled report types in a view pager. setTabName hands a
 * SetTabNameTask to AsyncKt.a. The task reads types from ReportDataProvider, keeps those whose
 * ReportItemType is enabled, stores them with a new ReportViewPagerAdapter, and passes a
 * TabSetupTask to AsyncKt.uiThread. The list is rebuilt when ReportSettingActivity returns
 * RESULT_OK for request 666, and whenever a "report_order_refresh" event arrives.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import app.core.base.data.ReportDataProvider;
import app.core.base.ui.report.model.type.ReportItemType;
import app.core.base.ui.report.tabs.TabSetupTask;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.report.ReportSettingActivity;
import zalledex.armworkoutformen.armexercises.ui.adapter.report.ReportViewPagerAdapter;

import com.zaldadex.workout.base.BaseMainFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lib.workout.base.common.ToastUtils;
import lib.workout.base.util.locale.AppLocale;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class MyReportFragment extends BaseMainFragment {

    public static final int DEFAULT_PAGE = 0;

    /**
     * Replaced by each SetTabNameTask run and built on the child fragment manager.
     */
    public ReportViewPagerAdapter reportAdapter;

    public HashMap viewCache;

    /**
     * Report type ordinals left after filtering. Null until the first task run assigns it.
     */
    public List<Integer> visibleTypes;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my_report;
    }

    @Override
    public void initView() {
        setTabName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings screen started from the menu with request 666 triggers a reload and
        // the "saved" toast; other results are ignored.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            setTabName();
            ToastUtils.show(getContext(), (ConstraintLayout) _$_findCachedViewById(R.id.ly_root), R.string.change_saved_successfully);
        }
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        final String string;
        final String s;
        string = this.getString(R.string.report);
        s = string.toUpperCase(AppLocale.locale);
        setToolbarTitle(s);
        setToolbarMenu(R.menu.menu_report_fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * A null item is handled as no match. The method returns true for every item, so every menu
     * click counts as handled here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final Integer itemId;
        if (item != null) {
            itemId = item.getItemId();
        } else {
            itemId = null;
        }
        if (itemId != null && itemId == R.id.action_set_report) {
            startActivityForResult(new Intent(requireHostActivity(), ReportSettingActivity.class), 666);
        }
        return true;
    }

    public final void setTabName() {
        AsyncKt.a(this, null, new SetTabNameTask(), 1);
    }

    /**
     * 后台读取报告类型, 再回到主线程设置页面
     */
    public final class SetTabNameTask implements Function1<AnkoAsyncContext<MyReportFragment>, Unit> {

        public final MyReportFragment outer = MyReportFragment.this;

        @Override
        public Unit invoke(final AnkoAsyncContext<MyReportFragment> receiver0) {
            // Each type from the provider is used as an ordinal into ReportItemType.values(). For
            // example, types [0, 2, 3] with type 2 disabled give [0, 3]. A value outside the
            // enum's range throws.
            ReportDataProvider provider = new ReportDataProvider(null, null, 3);
            ArrayList<Integer> visibleTypes = new ArrayList<>();
            for (Integer type : provider.getTypes()) {
                if (ReportItemType.values()[type].isEnabled()) {
                    visibleTypes.add(type);
                }
            }
            final MyReportFragment mViewHolder;
            mViewHolder = MyReportFragment.this;
            // Stored on the fragment before the adapter is built, so the adapter and later tab
            // setup see the same filtered list.
            mViewHolder.visibleTypes = visibleTypes;
            final MyReportFragment mTab;
            mTab = MyReportFragment.this;
            List<Integer> mTypeList;
            mTypeList = mTab.visibleTypes;
            if (mTypeList != null) {
                final FragmentManager mFManager;
                mFManager = mTab.getChildFragmentManager();
                final ReportViewPagerAdapter mAdapter;
                mAdapter = new ReportViewPagerAdapter(mTypeList, mFManager);
                mTab.reportAdapter = mAdapter;
            }
            // The final UI step is handed to a TabSetupTask that holds this task, so it can reach
            // the fragment through outer.
            AsyncKt.uiThread(receiver0, new TabSetupTask(this));
            return Unit.INSTANCE;
        }
    }

    @Override
    public String[] listEvents() {
        // Subscribes only to the event that onEvent handles; all other events are ignored there.
        return new String[]{"report_order_refresh"};
    }

    @Override
    public void onEvent(final String event, final Object... args) {
        if ("report_order_refresh".equals(event)) {
            setTabName();
        }
    }

}
