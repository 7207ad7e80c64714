package zalledex.armworkoutformen.armexercises.ui.activity.report;

import android.view.View;

import com.zaldadex.workout.base.BaseActivity;
import com.zaldadex.workout.data.model.WeekWorkoutsInfo;
import com.zaldadex.workout.lanredor.data.WaterRecord;
import com.zaldadex.workout.lanredor.data.WaterRecordRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.dialog2.DrinkActionCallback;
import app.listener.UiSetupRunnable;
import app.locale.LocaleConfig;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.adapter.report.DrinkDetailAdapter;
import zalledex.armworkoutformen.armexercises.view.DailyDrinkView;

/**
 * The water screen: today's drink card as the list header, then the cups drunk week by week, newest
 * first, five weeks a page. UiSetupRunnable sets up the list; a logged or reset drink reloads it.
 */
public final class DrinkDetailActivity extends BaseActivity implements DrinkActionCallback {
    public static final int DEFAULT_VALUE = 0;
    /** Weeks per page. */
    private static final int PAGE_SIZE = 5;

    /** True while the screen is resumed. */
    public boolean isActive;
    public DailyDrinkView drinkView;
    public DailyDrinkView drinkCardView;
    public View emptyView;

    private final Map<Integer, View> viewCache = new LinkedHashMap<>();
    private final List<WeekWorkoutsInfo> records = new ArrayList<>();
    private List<WeekWorkoutsInfo> allWeeks = new ArrayList<>();
    private DrinkDetailAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_calories_detail;
    }

    @Override
    public void setupToolbar() {
        setToolbarTitle(getString(R.string.drink_history).toUpperCase(LocaleConfig.locale));
        initToolbar();
    }

    @Override
    public void initViews() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<WeekWorkoutsInfo> weeks = loadWeeks();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        allWeeks = weeks;
                        records.clear();
                        records.addAll(weeks.subList(0, Math.min(PAGE_SIZE, weeks.size())));
                        new UiSetupRunnable(DrinkDetailActivity.this, 2).run();
                        drinkView = drinkCardView;
                        if (drinkCardView != null) {
                            drinkCardView.setListener(DrinkDetailActivity.this);
                        }
                    }
                });
            }
        }).start();
    }

    public View getCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public List<WeekWorkoutsInfo> getRecords() {
        return records;
    }

    public DrinkDetailAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DrinkDetailAdapter(records);
        }
        return adapter;
    }

    /** The empty hint of the header shows while no water was recorded. */
    public void refreshSummary() {
        if (emptyView != null) {
            emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Appends the next page of weeks, or ends paging when none is left. */
    public static void loadMore(DrinkDetailActivity activity) {
        int from = activity.records.size();
        if (from >= activity.allWeeks.size()) {
            activity.getAdapter().loadMoreEnd(true);
            return;
        }
        List<WeekWorkoutsInfo> page = new ArrayList<>(activity.allWeeks.subList(from, Math.min(from + PAGE_SIZE, activity.allWeeks.size())));
        activity.getAdapter().addData(page);
        activity.getAdapter().loadMoreComplete();
    }

    @Override
    public void onDrinkLogged() {
        reload();
    }

    @Override
    public void onDrinkReset() {
        reload();
    }

    private void reload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<WeekWorkoutsInfo> weeks = loadWeeks();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || adapter == null) return;
                        allWeeks = weeks;
                        records.clear();
                        records.addAll(weeks.subList(0, Math.min(PAGE_SIZE, weeks.size())));
                        adapter.setNewData(records);
                        refreshSummary();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    /** The non-deleted water records, week by week as DrinkHistoryActivity.buildWeeks gives them. */
    private List<WeekWorkoutsInfo> loadWeeks() {
        List<WaterRecord> records = new ArrayList<>();
        for (WaterRecord record : WaterRecordRepository.getInstance(this).waterRecordDao().getAll()) {
            if (record.getDeleted() == 0) {
                records.add(record);
            }
        }
        return DrinkHistoryActivity.buildWeeks(records);
    }
}
