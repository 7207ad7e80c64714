/*
 * Shows workout history in a RecyclerView that loads five items at a time as the user scrolls to
 * the bottom. Each WorkoutLogger.getHistory call receives an offset of pageIndex * pageSize and
 * the last header item from the previous page, which findLastHeader keeps in headerItem. A header
 * of type 0 goes first, and every page is appended to the shared historyItems list that the
 * adapter reads. Back and the up arrow open a new LWCalendarActivity and finish this one.
 */
package zalledex.armworkoutformen.armexercises.activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;

import zalledex.armworkoutformen.armexercises.R;

import com.cylalor.thirtydaylib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.WorkoutLogger;
import unnamed.PrefUtils;
import unnamed.HistoryItem;
import unnamed.HistoryHeaderItem;
import analytics.Analytics;
import unnamed.HistoryAdapter;

public class LWHistoryActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private HistoryAdapter historyAdapter;
    private final int pageSize = 5;
    /**
     * Last header found in the loaded items, passed to the next query; it keeps its old value when
     * a page contains no header.
     */
    private HistoryHeaderItem headerItem;
    /**
     * Page counter: the first query passes 0, and each scroll to the bottom increases it before
     * the next offset is computed.
     */
    private int pageIndex;
    private ArrayList<HistoryItem> historyItems;

    public LWHistoryActivity() {
        this.pageIndex = 0;
        this.historyItems = new ArrayList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cl;
    }

    @Override
    public void findViews() {
        this.recyclerView = (RecyclerView)this.findViewById(R.id.nq);
    }

    @Override
    public String getPageName() {
        return "LWHistoryActivity";
    }

    @Override
    public void initViews() {
        // Records that the history page has been seen.
        PrefUtils.putBoolean(this, "has_see_history_page", true);
        List<HistoryItem> items = WorkoutLogger.getHistory(this, this.headerItem, this.pageIndex, this.pageSize);
        this.findLastHeader(items);
        HistoryHeaderItem firstHeader = new HistoryHeaderItem();
        firstHeader.setType(0);
        this.historyItems.add(firstHeader);
        this.historyItems.addAll(items);
        this.setupScrollLoading();
    }

    @Override
    public void setupActionBar() {
        this.getSupportActionBar().setTitle(this.getResources().getString(R.string.f8));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back is consumed, returning true after switching to the calendar instead of passing the
        // key to super.
        if(keyCode == 4) {
            Analytics.logEvent(this, "LWHistoryActivity", "点击返回-硬件返回");
            this.goToCalendar();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if(item.getItemId() == android.R.id.home) {
            Analytics.logEvent(this, "LWHistoryActivity", "点击返回-左上角");
            this.goToCalendar();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    private void goToCalendar() {
        Intent intent = new Intent(this, LWCalendarActivity.class);
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.x, R.anim.a0);
        this.finish();
    }

    private void setupScrollLoading() {
        this.historyAdapter = new HistoryAdapter(this, this.historyItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.historyAdapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // load the next page once the list is scrolled to the bottom
                if(LWHistoryActivity.this.isAtBottom(view)) {
                    LWHistoryActivity.this.pageIndex++;
                    List<HistoryItem> items = WorkoutLogger.getHistory(LWHistoryActivity.this, LWHistoryActivity.this.headerItem, LWHistoryActivity.this.pageIndex * LWHistoryActivity.this.pageSize, LWHistoryActivity.this.pageSize);
                    LWHistoryActivity.this.findLastHeader(items);
                    // Only non-empty pages are appended, and each one triggers a full adapter
                    // refresh.
                    if(items != null && items.size() > 0) {
                        LWHistoryActivity.this.historyItems.addAll(items);
                        LWHistoryActivity.this.historyAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    private boolean isAtBottom(RecyclerView view) {
        // The list counts as at the bottom when the visible extent plus the scroll offset reaches
        // the total scroll range; a null view does not count.
        return view != null && view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset() >= view.computeVerticalScrollRange();
    }

    private void findLastHeader(List<HistoryItem> items) {
        if(items != null && items.size() > 0) {
            // Scans backwards so that the header nearest the end of the page wins; a null or empty
            // list leaves headerItem unchanged.
            for(int i = items.size() - 1; i >= 0; --i) {
                HistoryItem item = (HistoryItem)items.get(i);
                if(item instanceof HistoryHeaderItem) {
                    this.headerItem = (HistoryHeaderItem)item;
                    break;
                }
            }
        }

    }
}
