/*
 * Switch listener that onBindViewHolder in ReportSettingsAdapter creates for one item type. It
 * records the on/off state in statusMap, moves the item within dataList, rebinds every row and
 * passes the new list and map to the adapter's listener.
 */
package report.settings;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ReportSettingsAdapter $adapter;
    /**
     * $position is an item type value, not a list index; $hapticPosition is the index of the first
     * 0 when the row was bound.
     */
    public final int $position;
    public final int $hapticPosition;

    public ItemCheckListener(ReportSettingsAdapter reportSettingsAdapter, int position, int hapticPosition) {
        this.$adapter = reportSettingsAdapter;
        this.$position = position;
        this.$hapticPosition = hapticPosition;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ReportSettingsAdapter adapter = this.$adapter;
        int position = this.$position;
        int hapticPosition = this.$hapticPosition;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.statusMap.put(position, isChecked);
        if (isChecked) {
            // remove(Integer) drops the element equal to the type. A checked item goes right after
            // the 0 (a 0 at index 2 gives index 3); an unchecked one goes to the 0's index plus 5,
            // the end of its block.
            adapter.dataList.remove(Integer.valueOf(position));
            adapter.dataList.add(hapticPosition + 1, Integer.valueOf(position));
        } else {
            adapter.dataList.remove(Integer.valueOf(position));
            adapter.dataList.add(hapticPosition + 5, Integer.valueOf(position));
        }
        adapter.notifyDataSetChanged();
        ReportSettingsAdapter.StatusChangeListener statusChangeListener = adapter.listener;
        if (statusChangeListener != null) {
            statusChangeListener.onStatusChanged(adapter.dataList, adapter.statusMap);
        }
    }
}
