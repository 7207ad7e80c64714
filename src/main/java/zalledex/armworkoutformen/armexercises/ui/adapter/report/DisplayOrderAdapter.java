/*
 * Lists report cards in a draggable RecyclerView so they can be reordered and switched on or off;
 * each list value is the ordinal of a ReportItemType. The card with value 0 heads a group made of
 * itself and the five cards after it. Top-level cards move among themselves while that group
 * travels as one block, and other cards stay inside the group. onItemDragStarted collapses
 * non-top-level rows while a top-level card is dragged, and onMoveItem applies a move to dataList.
 * onItemDragFinished restores the rows and hands the order and switch states to the listener.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.main.module.ui.adapter.report.OrderCheckedListener;
import app.main.module.ui.adapter.report.OrderClickListener;
import app.main.module.ui.fragment.report.card.ReportItemType;

import zalledex.armworkoutformen.armexercises.R;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

public final class DisplayOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DraggableItemAdapter {
    /**
     * Card values in display order. Each value indexes ReportItemType.values() and doubles as the
     * stable item id. The remove-by-value calls in onMoveItem take the first match, so values must
     * not repeat.
     */
    public List<Integer> dataList;
    /**
     * Switch state per card value. An explicit FALSE marks a switched-off card. A missing key
     * reads as off for the switch but does not lock the card in place.
     */
    public Map<Integer, Boolean> statusMap;

    public final OrderChangeListener listener;
    /**
     * False while a top-level card is being dragged, which hides non-top-level rows;
     * savedItemActionVisible keeps the value from before that drag.
     */
    public boolean itemActionVisible;
    public boolean savedItemActionVisible;

    public static final class DailyOrderViewHolder extends AbstractDraggableItemViewHolder {
        public ImageView iconView;

        public TextView nameView;
        public ImageView dragView;
        public SwitchCompat cardSwitch;
        public View blockLeft;
        public LinearLayout itemLayout;

        public DailyOrderViewHolder(View v) {
            super(v);
            View findViewById = v.findViewById(R.id.ivCardIcon);
            this.iconView = (ImageView) findViewById;
            View findViewById2 = v.findViewById(R.id.tvCardName);
            this.nameView = (TextView) findViewById2;
            View findViewById3 = v.findViewById(R.id.ivDrag);
            this.dragView = (ImageView) findViewById3;
            View findViewById4 = v.findViewById(R.id.switchCard);
            this.cardSwitch = (SwitchCompat) findViewById4;
            View findViewById5 = v.findViewById(R.id.block_left);
            this.blockLeft = findViewById5;
            View findViewById6 = v.findViewById(R.id.llItem);
            this.itemLayout = (LinearLayout) findViewById6;
        }
    }

    public interface OrderChangeListener {
        void onOrderChanged(List<Integer> list, Map<Integer, Boolean> map);
    }

    public DisplayOrderAdapter(List<Integer> dataList, Map<Integer, Boolean> statusMap, OrderChangeListener listener) {
        this.dataList = dataList;
        this.statusMap = statusMap;
        this.listener = listener;
        this.itemActionVisible = true;
        this.savedItemActionVisible = true;
        setHasStableIds(true);
    }

    // Position of the daily card (value 0), or 0 when it is not in the list.
    public final int getDailyPosition() {
        int size = this.dataList.size();
        int position = 0;
        // Callers add 1 and 5 to this index, treating the next five positions as the daily group.
        for (int index = 0; index < size; index++) {
            if (this.dataList.get(index).intValue() == 0) {
                position = index;
                break;
            }
        }
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int i) {
        return (long) this.dataList.get(i).intValue();
    }

    // A drag may only start on the drag handle.
    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder viewHolder, int position, int x, int y) {
        DailyOrderViewHolder dailyOrderViewHolder = (DailyOrderViewHolder) viewHolder;
        View dragView = dailyOrderViewHolder.dragView;
        // Adding 0.5 before truncating rounds the handle's translation to a whole pixel, so the
        // hit box follows a shifted handle. Points on the edges count as hits.
        int translationX = (int) (dragView.getTranslationX() + 0.5f);
        int translationY = (int) (dragView.getTranslationY() + 0.5f);
        int left = dragView.getLeft() + translationX;
        int right = dragView.getRight() + translationX;
        int top = dragView.getTop() + translationY;
        int bottom = dragView.getBottom() + translationY;
        return left <= x && right >= x && y >= top && y <= bottom;
    }

    // Range of positions the dragged card may be dropped into.
    @Override
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder viewHolder, int position) {
        int lastIndex;
        int firstHiddenIndex;
        int intValue = this.dataList.get(position).intValue();
        int dailyPosition = getDailyPosition();
        // A top-level card may go from index 0 down to the last top-level card, found by scanning
        // from the end. The dragged card is itself top-level, so the scan always finds one.
        if (ReportItemType.values()[intValue].isTopLevel()) {
            List<Integer> list = this.dataList;
            ListIterator<Integer> listIterator = list.listIterator(list.size());
            while (true) {
                if (!(listIterator.hasPrevious())) {
                    lastIndex = -1;
                    break;
                }
                int current = listIterator.previous().intValue();
                if (ReportItemType.values()[current].isTopLevel()) {
                    // After previous(), nextIndex is the index of the element just returned.
                    lastIndex = listIterator.nextIndex();
                    break;
                }
            }
            // If the last top-level card is the daily card, the range is stretched five places to
            // cover its group. With the daily card last at index 2, the range ends at 7.
            if (this.dataList.get(lastIndex).intValue() == 0) {
                lastIndex = lastIndex + 1 + 4;
            }
            return new ItemDraggableRange(0, lastIndex);
        } else if (this.statusMap.containsKey(Integer.valueOf(intValue)) && Objects.equals(this.statusMap.get(Integer.valueOf(intValue)), Boolean.FALSE)) {
            return new ItemDraggableRange(position, position);
        } else {
            // Any other card stays inside the daily group, above the first switched-off card. With
            // the daily card at 0 and the first switched-off card at 4, the range is 1 to 3; with
            // none switched off, it is 1 to 5.
            Iterator<Integer> it = this.dataList.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    firstHiddenIndex = -1;
                    break;
                } else if (Objects.equals(this.statusMap.get(Integer.valueOf(it.next().intValue())), Boolean.FALSE)) {
                    firstHiddenIndex = index;
                    break;
                } else {
                    index++;
                }
            }
            if (firstHiddenIndex == -1) {
                return new ItemDraggableRange(dailyPosition + 1, dailyPosition + 5);
            }
            return new ItemDraggableRange(dailyPosition + 1, firstHiddenIndex - 1);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DailyOrderViewHolder dailyOrderViewHolder = (DailyOrderViewHolder) viewHolder;
        int intValue = this.dataList.get(position).intValue();
        int dailyPosition = getDailyPosition();
        Integer iconRes;
        // values()[intValue].ordinal() equals intValue, so the cases map card values 1 to 5 to
        // icons, and every other value hides the icon.
        switch (ReportItemType.values()[intValue].ordinal()) {
            case 1:
                iconRes = R.drawable.icon_daily_step_a;
                break;
            case 2:
                iconRes = R.drawable.icon_daily_water_a;
                break;
            case 3:
                iconRes = R.drawable.icon_daily_weight_a;
                break;
            case 4:
                iconRes = R.drawable.icon_daily_workout_a;
                break;
            case 5:
                iconRes = R.drawable.icon_daily_calories_a;
                break;
            default:
                iconRes = null;
                break;
        }
        if (iconRes != null) {
            dailyOrderViewHolder.iconView.setImageResource(iconRes.intValue());
            dailyOrderViewHolder.iconView.setVisibility(0);
        } else {
            dailyOrderViewHolder.iconView.setVisibility(8);
        }
        dailyOrderViewHolder.nameView.setText(ReportItemType.values()[intValue].getTitle());
        SwitchCompat cardSwitch = dailyOrderViewHolder.cardSwitch;
        int switchOrdinal = ReportItemType.values()[intValue].ordinal();
        // Only the first two card types can be switched on and off.
        if (switchOrdinal == 1 || switchOrdinal == 2) {
            cardSwitch.setVisibility(0);
            Boolean checked = this.statusMap.get(Integer.valueOf(intValue));
            // The old listener is detached before setChecked so that restoring the state of a
            // recycled row does not report a change; a new listener is attached afterwards.
            cardSwitch.setOnCheckedChangeListener(null);
            cardSwitch.setChecked(checked != null ? checked.booleanValue() : false);
            // A switched-off card loses its drag handle, and because onCheckCanStartDrag tests the
            // handle, it cannot be dragged.
            if (cardSwitch.isChecked()) {
                dailyOrderViewHolder.dragView.setVisibility(0);
            } else {
                dailyOrderViewHolder.dragView.setVisibility(8);
            }
            cardSwitch.setOnCheckedChangeListener(new OrderCheckedListener(this, intValue, dailyPosition));
        } else {
            // Cards without a switch always show the handle.
            cardSwitch.setVisibility(8);
            dailyOrderViewHolder.dragView.setVisibility(0);
        }
        // Non-top-level cards show the left block as an indent, and their row collapses while
        // itemActionVisible is false.
        if (ReportItemType.values()[intValue].isTopLevel()) {
            dailyOrderViewHolder.blockLeft.setVisibility(8);
            dailyOrderViewHolder.itemLayout.setVisibility(0);
        } else {
            dailyOrderViewHolder.blockLeft.setVisibility(0);
            if (!this.itemActionVisible) {
                dailyOrderViewHolder.itemLayout.setVisibility(8);
            } else {
                dailyOrderViewHolder.itemLayout.setVisibility(0);
            }
        }
        // Only the daily card's row reacts to clicks.
        if (intValue == 0) {
            dailyOrderViewHolder.itemLayout.setOnClickListener(new OrderClickListener(this));
        } else {
            dailyOrderViewHolder.itemLayout.setOnClickListener(null);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself.
        View inflate = from.inflate(R.layout.item_report_setting, parent, false);
        return new DailyOrderViewHolder(inflate);
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        ReportItemType[] values = ReportItemType.values();
        // Row visibility is restored when the card at fromPosition is top-level, or when the card
        // at toPosition is. In every case all rows are rebound, and the listener, if set, gets the
        // list and the switch map.
        if (!values[this.dataList.get(fromPosition).intValue()].isTopLevel()) {
            if (values[this.dataList.get(toPosition).intValue()].isTopLevel()) {
                this.itemActionVisible = this.savedItemActionVisible;
            }
            notifyDataSetChanged();
            OrderChangeListener orderChangeListener = this.listener;
            if (orderChangeListener != null) {
                orderChangeListener.onOrderChanged(this.dataList, this.statusMap);
                return;
            }
            return;
        }
        this.itemActionVisible = this.savedItemActionVisible;
        notifyDataSetChanged();
        OrderChangeListener orderChangeListener2 = this.listener;
        if (orderChangeListener2 != null) {
            orderChangeListener2.onOrderChanged(this.dataList, this.statusMap);
        }
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Drops are never refused here; the limits come from onGetItemDraggableRange and
        // onMoveItem.
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        // Only a top-level drag hides the other rows, but the full rebind runs either way.
        if (ReportItemType.values()[this.dataList.get(position).intValue()].isTopLevel()) {
            this.savedItemActionVisible = this.itemActionVisible;
            this.itemActionVisible = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Each branch removes the card by value and reinserts it, so toPosition works as an index
        // into the list after the removal.
        if (fromPosition != toPosition) {
            try {
                int intValue = this.dataList.get(fromPosition).intValue();
                if (ReportItemType.values()[intValue].isTopLevel()) {
                    if (intValue != 0) {
                        int dailyPosition = getDailyPosition();
                        // Other top-level cards may not land inside the daily group.
                        if (dailyPosition > toPosition || dailyPosition + 5 < toPosition) {
                            this.dataList.remove(Integer.valueOf(intValue));
                            this.dataList.add(toPosition, Integer.valueOf(intValue));
                        } else if (toPosition > fromPosition) {
                            this.dataList.remove(Integer.valueOf(intValue));
                            this.dataList.add(dailyPosition + 5, Integer.valueOf(intValue));
                        } else {
                            // Moving up, the card lands just before the daily card.
                            this.dataList.remove(Integer.valueOf(intValue));
                            this.dataList.add(dailyPosition, Integer.valueOf(intValue));
                        }
                    } else if (toPosition - fromPosition < 1 || toPosition - fromPosition > 5) {
                        // The daily card moves together with the five cards that follow it.
                        if (toPosition > fromPosition) {
                            // Moving down, each of the five followers is moved to toPosition in
                            // turn, then the daily card goes in front of them. D,a,b,c,d,e,X,Y
                            // moved from 0 to 7 becomes X,Y,D,a,b,c,d,e.
                            for (int count = 1; count <= 5; count++) {
                                int movedValue = this.dataList.remove(fromPosition + 1).intValue();
                                this.dataList.add(toPosition, Integer.valueOf(movedValue));
                            }
                            this.dataList.remove(Integer.valueOf(intValue));
                            this.dataList.add(toPosition - 5, Integer.valueOf(intValue));
                        } else {
                            // Moving up, the follower at fromPosition + 5 is moved to toPosition
                            // five times, which keeps their order, then the daily card goes to
                            // toPosition. X,Y,D,a,b,c,d,e moved from 2 to 0 becomes
                            // D,a,b,c,d,e,X,Y.
                            for (int count = 1; count <= 5; count++) {
                                int movedValue = this.dataList.remove(fromPosition + 5).intValue();
                                this.dataList.add(toPosition, Integer.valueOf(movedValue));
                            }
                            this.dataList.remove(Integer.valueOf(intValue));
                            this.dataList.add(toPosition, Integer.valueOf(intValue));
                        }
                    }
                } else {
                    // Non-top-level cards move directly; the range from onGetItemDraggableRange
                    // bounds where they can be dropped.
                    this.dataList.remove(Integer.valueOf(intValue));
                    this.dataList.add(toPosition, Integer.valueOf(intValue));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
