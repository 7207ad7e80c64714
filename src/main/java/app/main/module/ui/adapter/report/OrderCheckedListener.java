package app.main.module.ui.adapter.report;

import android.widget.CompoundButton;

import zalledex.armworkoutformen.armexercises.ui.adapter.report.DisplayOrderAdapter;

/**
 * Shows or hides one card: a card switched on moves right after the daily card, one switched off
 * moves to the end of the daily group, five places after it.
 */
public final class OrderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DisplayOrderAdapter adapter;
    public final int type;
    public final int dailyPosition;

    public OrderCheckedListener(DisplayOrderAdapter adapter, int type, int dailyPosition) {
        this.adapter = adapter;
        this.type = type;
        this.dailyPosition = dailyPosition;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        adapter.statusMap.put(type, isChecked);
        adapter.dataList.remove(Integer.valueOf(type));
        adapter.dataList.add(isChecked ? dailyPosition + 1 : dailyPosition + 5, Integer.valueOf(type));
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onOrderChanged(adapter.dataList, adapter.statusMap);
        }
    }
}
