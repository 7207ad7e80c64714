/*
 * Lists the tips posts in a RecyclerView backed by TipsAdapter. Before the adapter is built,
 * prepareTips starts an ad load and asks TipsHelper to reveal the first batch and to fetch more
 * posts when the backlog runs low. Each visit logs analytics: an entry event, a once-per-day entry
 * event keyed by a stored date, and the time spent between onStart and onStop.
 */
package zalledex.armworkoutformen.armexercises.tips;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.tips.utils.AdManager;
import zalledex.armworkoutformen.armexercises.tips.utils.DateUtils;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

public class TipListActivity extends BaseActivity {

    RecyclerView recyclerView;
    TipsAdapter adapter;
    long startTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_list;
    }

    @Override
    public String getScreenName() {
        return "Tips list";
    }

    @Override
    public void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
    }

    @Override
    public void initViews() {
        prepareTips();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TipsAdapter(this);
        adapter.init();
        recyclerView.setAdapter(adapter);
    }


    /**
     * On the first open, while unshown posts remain, one more batch of getOnceLoadCount posts is
     * revealed and the flag is cleared so this happens only once. More posts are fetched when
     * fewer than a batch remain unshown. Example: 30 posts, batch 10, 25 shown gives 30 - 10 = 20
     * < 25, so loadMorePosts runs.
     */
    private void prepareTips(){
        AdManager.getInstance().loadAd(this);

        Logger.log("TipsHelper.getInstance().getIsFirstOpenTips() = " + TipsHelper.getInstance().getIsFirstOpenTips());
        if(TipsHelper.getInstance().getIsFirstOpenTips() && TipsHelper.getInstance().getShownCount() < TipsHelper.getInstance().getPosts().size()) {
            TipsHelper.getInstance().setIsFirstOpenTips(false);
            TipsHelper.getInstance().showPosts(TipListActivity.this, TipsHelper.getInstance().getShownCount() + TipsHelper.getInstance().getOnceLoadCount());
        }

        Logger.log("TipsHelper.getInstance().getOnceLoadCount() = " + TipsHelper.getInstance().getOnceLoadCount());
        if(TipsHelper.getInstance().getPosts().size() - TipsHelper.getInstance().getOnceLoadCount() < TipsHelper.getInstance().getShownCount()) {
            TipsHelper.getInstance().loadMorePosts(this);
        }
    }

    @Override
    public void initActionBar() {
        f().a(getResources().getString(R.string.tip));
        f().a(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the list each time the screen becomes visible again and records the start time
        // that onStop measures from.
        adapter.notifyDataSetChanged();
        startTime = System.currentTimeMillis();
        AnalyticsUtils.logEvent(this, "Tips", "进入tips列表页", "");
        String dateTime = DateUtils.formatDate(startTime);
        // Compares today's formatted date with the stored one; the "0" default makes the very
        // first entry count as today's first.
        if(dateTime.compareTo(PrefsHelper.getInstance(this).getString("pref_key_last_enter_time", "0")) != 0){
            AnalyticsUtils.logEvent(this, "Tips", "今天首次进入tips列表页", "");
            PrefsHelper.getInstance(this).putString("pref_key_last_enter_time", dateTime);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        long stopTime = System.currentTimeMillis();
        // Integer division reports whole seconds, so a stay of 2500 ms is logged as 2s.
        AnalyticsUtils.logEvent(this, "Tips", "tips列表页停留时长 " + (stopTime - startTime) / 1000 + "s", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad manager and the adapter with the screen.
        AdManager.getInstance().destroy();
        adapter.destroy();
    }
}
