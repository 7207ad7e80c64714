/*
 * Runs deferred screen setup chosen by kind. Kind 0 only refreshes the workout edit adapter. Any
 * other kind builds the drink history list: it sets the layout manager, the adapter and, when
 * there are enough records, paging. It also inflates a header that holds the empty view and the
 * daily drink card, stores both on the activity, and posts a follow-up step. The constructor takes
 * an AppCompatActivity, which is cast to the concrete screen matching the kind when the runnable
 * runs.
 */
package app.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutEditActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkDetailActivity;
import zalledex.armworkoutformen.armexercises.view.DailyDrinkView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.ads.DateTimeUtils;

public final class UiSetupRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiSetupRunnable(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MyWorkoutEditActivity activity = (MyWorkoutEditActivity) this.target;
                activity.getAdapter();
                activity.getAdapter().notifyDataSetChanged();
                return;
            }
            default: {
                DrinkDetailActivity activity = (DrinkDetailActivity) this.target;
                ((RecyclerView) activity.getCachedView(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(activity));
                // Paging is turned on only with 5 or more records, so 4 records show no load-more
                // footer and never call back for more.
                if (activity.getRecords().size() >= 5) {
                    activity.getAdapter().setEnableLoadMore(true);
                    // WorkoutListenerHub built on this activity sends each load-more request to
                    // DrinkDetailActivity.loadMore.
                    activity.getAdapter().setOnLoadMoreListener(new WorkoutListenerHub(activity), (RecyclerView) activity.getCachedView(R.id.recyclerView));
                }
                ((RecyclerView) activity.getCachedView(R.id.recyclerView)).setAdapter(activity.getAdapter());
                // Inflating with a null parent gives the header no layout params from a container,
                // and the adapter adds it as a header below.
                View headerView = LayoutInflater.from(activity).inflate(R.layout.layout_item_drink, null);
                View emptyView = headerView.findViewById(R.id.ly_empty);
                // The empty view is stored before refreshSummary runs, so the summary refresh can
                // already reach it.
                activity.emptyView = emptyView;
                TextView monthTitle = emptyView != null ? (TextView) emptyView.findViewById(R.id.tvMonthTitle) : null;
                if (monthTitle != null) {
                    // The month title always shows the current month, whatever records are loaded.
                    monthTitle.setText(DateTimeUtils.monthTitleDefault(System.currentTimeMillis(), false, 1));
                }
                activity.refreshSummary();

                DailyDrinkView dailyDrinkView = (DailyDrinkView) headerView.findViewById(R.id.drinkCardView);
                activity.drinkCardView = dailyDrinkView;

                activity.getAdapter().setHeaderView(headerView);
                new Handler(Looper.getMainLooper()).post(new DelayedViewActionRunnable(activity, 1));
                // 0 is RESULT_CANCELED. It is the default result until some later step on the
                // screen sets another.
                activity.setResult(0);
                return;
            }
        }
    }
}
