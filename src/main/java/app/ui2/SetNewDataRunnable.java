/*
 * Replaces the adapter's data with a stored list only when run, so the replacement can be handed
 * to anything that executes a Runnable later.
 */
package app.ui2;

import zalledex.armworkoutformen.armexercises.ui.adapter.index.IndexLevelListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class SetNewDataRunnable implements Runnable {
    public final IndexLevelListAdapter adapter;
    public final List newDataList;

    public SetNewDataRunnable(IndexLevelListAdapter adapter, List newDataList) {
        this.adapter = adapter;
        this.newDataList = newDataList;
    }

    @Override
    public final void run() {
        // The adapter is viewed as its BaseQuickAdapter supertype, whose setNewData takes the raw
        // list as given.
        BaseQuickAdapter baseAdapter = this.adapter;
        baseAdapter.setNewData(this.newDataList);
    }
}
