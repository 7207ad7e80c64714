package app.main.module.ui.adapter.report;

import android.view.View;

import zalledex.armworkoutformen.armexercises.ui.adapter.report.DisplayOrderAdapter;

/**
 * A tap on the daily card folds or unfolds the rows of its group.
 */
public final class OrderClickListener implements View.OnClickListener {
    public final DisplayOrderAdapter adapter;

    public OrderClickListener(DisplayOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.itemActionVisible = !adapter.itemActionVisible;
        adapter.notifyDataSetChanged();
    }
}
