/*
 * Shows the tips list in a RecyclerView and asks TipsOperator to load or fetch more posts when the
 * screen opens. While the screen is visible it tracks the furthest item position the user has
 * scrolled to. onStart records the entry time and a once-per-day entry event. onStop reports the
 * stay time, the post ids up to that furthest position, and the position itself. onDestroy
 * releases the banner ad manager and the adapter.
 */
package com.pelronix.tips.tip;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MenuItem;

import com.pelronix.tips.R;
import com.pelronix.tips.ads.BannerAdManager;
import com.pelronix.tips.utils.Analytics;
import com.pelronix.tips.utils.ErrorDialogs;
import com.pelronix.tips.utils.Logger;
import com.pelronix.tips.utils.TimeUtils;
import app.workout.NetworkUtils;

import java.util.Set;

public class TipListActivity extends BaseActivity {

    RecyclerView recyclerView;
    TipAdapter tipAdapter;
    long enterTime;
    /**
     * Only grows while the activity lives, so it holds the furthest position reached rather than
     * the current one.
     */
    private int lastVisiblePosition = 0;

    @Override
    public String getPageName() {
        return "Tips list";
    }

    @Override
    public int getLayoutId() {
        return R.layout.tips_activity_post_list;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
    }

    @Override
    public void initData() {
        // Called before the adapter exists, so refreshTips must not touch tipAdapter.
        refreshTips();
        LinearLayoutManager llm = new LinearLayoutManager(this);// 创建布局管理

        recyclerView.setLayoutManager(llm);

        tipAdapter = new TipAdapter(this);
        tipAdapter.loadData();
        recyclerView.setAdapter(tipAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                updateLastVisiblePosition();
            }
        });
        // Without a network connection an error dialog is shown, but setup has already finished by
        // this point.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ErrorDialogs.show(this);
        }
    }

    private void updateLastVisiblePosition() {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // Keeps the maximum; findLastVisibleItemPosition returns -1 when nothing is shown,
                // which never lowers the stored value.
                if (position > lastVisiblePosition) {
                    lastVisiblePosition = position;
                }
            }
        }
    }

    private void refreshTips() {
        BannerAdManager.getInstance().load(this);

        Logger.log("TipsOperator.getInstance().getIsFirstOpenTips() = "+TipsOperator.getInstance().getIsFirstOpenTips());
        // On the first open, when not every post is loaded yet, the flag is cleared and one more
        // batch is requested. For example, 20 loaded with a batch of 10 asks loadPosts for 30.
        if (TipsOperator.getInstance().getIsFirstOpenTips() && TipsOperator.getInstance().getLoadedCount() < TipsOperator.getInstance().getPosts().size()) {
            TipsOperator.getInstance().setIsFirstOpenTips(false);
            TipsOperator.getInstance().loadPosts(this, TipsOperator.getInstance().getLoadedCount() + TipsOperator.getInstance().getOnceLoadCount());
        }

        Logger.log("TipsOperator.getInstance().getOnceLoadCount() = "+TipsOperator.getInstance().getOnceLoadCount());
        // Fetches more when fewer than one batch of posts remain beyond those loaded. For example,
        // 30 posts, a batch of 10 and 25 loaded gives 20 < 25, so more are fetched.
        if (TipsOperator.getInstance().getPosts().size() - TipsOperator.getInstance().getOnceLoadCount() < TipsOperator.getInstance().getLoadedCount()) {
            TipsOperator.getInstance().fetchMorePosts(this);
        }
    }

    @Override
    public void initActionBar() {
        getSupportActionBar().setTitle(getResources().getString(R.string.tips_tip));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Uses tipAdapter without a null check, so initData must have run before the first
        // onStart.
        tipAdapter.notifyDataSetChanged();
        enterTime = System.currentTimeMillis();
        Analytics.logEnter(this);
        String time_today = TimeUtils.formatDate(enterTime);
        String last_enter_time = com.pelronix.tips.utils.PrefsHelper.getInstance(this).getString("pref_key_last_enter_time", "0");
        // The saved date string defaults to 0, so the first entry ever logs a daily event. Later
        // entries log only when the formatted date differs from the saved one.
        if (time_today.compareTo(last_enter_time) != 0) {
            Analytics.logDailyEnter(this);
            com.pelronix.tips.utils.PrefsHelper.getInstance(this).putString("pref_key_last_enter_time", time_today);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Refreshes the furthest position once more before it is reported.
        updateLastVisiblePosition();
        // Stay time is measured from the latest onStart, so each visible period is reported
        // separately.
        Analytics.logStayTime(this, TimeUtils.formatDuration(System.currentTimeMillis() - enterTime));
        Set<Integer> posts = tipAdapter.getPostIdsUntil(lastVisiblePosition);
        for (int postId: posts) {
            Analytics.logPostViewed(this, postId);
        }
        Analytics.logLastPosition(this, lastVisiblePosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BannerAdManager.getInstance().destroy();
        if (tipAdapter != null) {
            tipAdapter.release();
        }
    }
}
