/*
 * Backs a draggable settings list in which each row is an item type from dataList, and statusMap
 * holds the on/off state of switchable types. Type 0 heads a block made of itself and the five
 * entries after it. onMoveItem moves that block as one piece and keeps other items out of it,
 * onGetItemDraggableRange limits where a drag may end, and ItemCheckListener moves toggled items
 * in and out of it. Finished drags and toggles send the live list and map to StatusChangeListener.
 */
package report.settings;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dailyreport.ContentsJsonAdapter;

import app.listener.ResultClickListener;

import zalledex.armworkoutformen.armexercises.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import q.IntEnums;

import kotlin.jvm.internal.Intrinsics;

public final class ReportSettingsAdapter
extends RecyclerView.Adapter
implements DraggableItemAdapter {
    /**
     * Each value is both the row's stable id and the key used by remove-by-value during moves, so
     * a type is kept at most once.
     */
    public List<Integer> dataList;
    /**
     * Keyed by type value. onBindViewHolder shows a missing key as off, but the drag-range code
     * does not treat a missing key as off.
     */
    public Map<Integer, Boolean> statusMap;
    public final StatusChangeListener listener;
    /**
     * While false, every row whose type fails isVisibleType hides its layoutItem; lastCanDrag
     * keeps the value to restore when the drag ends.
     */
    public boolean canDrag;
    public boolean lastCanDrag;

    public ReportSettingsAdapter(List<Integer> list, Map<Integer, Boolean> map, StatusChangeListener statusChangeListener) {
        Intrinsics.checkNotNullParameter(list, "dataList");
        Intrinsics.checkNotNullParameter(map, "statusMap");
        this.dataList = list;
        this.statusMap = map;
        this.listener = statusChangeListener;
        this.canDrag = true;
        this.lastCanDrag = true;
        this.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return this.dataList.get(position);
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Restores canDrag only when a type passing isVisibleType sits at either end, matching the
        // save in onItemDragStarted.
        if (ContentsJsonAdapter.isVisibleType(ContentsJsonAdapter.getAllTypes()[this.dataList.get(fromPosition)])
                || ContentsJsonAdapter.isVisibleType(ContentsJsonAdapter.getAllTypes()[this.dataList.get(toPosition)])) {
            this.canDrag = this.lastCanDrag;
        }
        this.notifyDataSetChanged();
        StatusChangeListener statusChangeListener = this.listener;
        if (statusChangeListener != null) {
            statusChangeListener.onStatusChanged(this.dataList, this.statusMap);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new ReportItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_setting, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        ReportItemViewHolder holder = (ReportItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        int itemType = this.dataList.get(position);
        // Captured at bind time and given to the switch listener, so a toggle places items
        // relative to where the 0 was at the last bind.
        final int firstZeroPosition = this.findFirstZeroPosition();
        // Ordinals 1 to 5 pick an icon and any other ordinal hides it; 0 is View.VISIBLE and 8 is
        // View.GONE.
        int cardKind = IntEnums.ordinal(ContentsJsonAdapter.getAllTypes()[itemType]);
        Integer iconRes = cardKind == 1 ? Integer.valueOf(R.drawable.icon_daily_step_a) : (cardKind == 2 ? Integer.valueOf(R.drawable.icon_daily_water_a) : (cardKind == 3 ? Integer.valueOf(R.drawable.icon_daily_weight_a) : (cardKind == 4 ? Integer.valueOf(R.drawable.icon_daily_workout_a) : (cardKind == 5 ? Integer.valueOf(R.drawable.icon_daily_calories_a) : null))));
        if (iconRes != null) {
            holder.icon.setImageResource(iconRes);
            holder.icon.setVisibility(0);
        } else {
            holder.icon.setVisibility(8);
        }
        holder.nameView.setText(ContentsJsonAdapter.titleResOf(ContentsJsonAdapter.getAllTypes()[itemType]));
        SwitchCompat switchCompat = holder.switchCard;
        int switchKind = IntEnums.ordinal(ContentsJsonAdapter.getAllTypes()[itemType]);
        // Only ordinals 1 and 2 get a switch. The drag handle shows for a switch that is on and
        // for every row without a switch.
        if (switchKind == 1 || switchKind == 2) {
            switchCompat.setVisibility(0);
            Boolean checked = this.statusMap.get(itemType);
            // Clearing the listener before setChecked stops state restoration during binding from
            // firing ItemCheckListener and reordering the list.
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(checked != null ? checked.booleanValue() : false);
            if (switchCompat.isChecked()) {
                holder.dragHandle.setVisibility(0);
            } else {
                holder.dragHandle.setVisibility(8);
            }
            switchCompat.setOnCheckedChangeListener(new ItemCheckListener(this, itemType, firstZeroPosition));
        } else {
            switchCompat.setVisibility(8);
            holder.dragHandle.setVisibility(0);
        }
        // Rows of types that pass isVisibleType always show their content; other rows show
        // blockLeft and hide their content while canDrag is false.
        if (ContentsJsonAdapter.isVisibleType(ContentsJsonAdapter.getAllTypes()[itemType])) {
            holder.blockLeft.setVisibility(8);
            holder.layoutItem.setVisibility(0);
        } else {
            holder.blockLeft.setVisibility(0);
            if (!this.canDrag) {
                holder.layoutItem.setVisibility(8);
            } else {
                holder.layoutItem.setVisibility(0);
            }
        }
        // Holders are reused, so other types clear the click listener a type 0 row may have left
        // behind.
        if (itemType == 0) {
            holder.layoutItem.setOnClickListener(new ResultClickListener(this, 2));
        } else {
            holder.layoutItem.setOnClickListener(null);
        }
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        int itemType;
        // Any exception, such as an index past the end while shifting a block, is printed and
        // swallowed, and the list keeps the moves already made.
        if (fromPosition != toPosition) {
            try {
                itemType = this.dataList.get(fromPosition);
                if (ContentsJsonAdapter.isVisibleType(ContentsJsonAdapter.getAllTypes()[itemType])) {
                    if (itemType == 0) {
                        int distance = toPosition - fromPosition;
                        boolean movingDown = false;
                        boolean withinGroup = false;
                        // A type 0 moved down by 1 to 5 places would land inside its own block, so
                        // the move is ignored.
                        if (1 <= distance && distance < 6) {
                            withinGroup = true;
                        }
                        if (!withinGroup) {
                            if (toPosition > fromPosition) {
                                movingDown = true;
                            }
                            if (movingDown) {
                                // Moving down, the entry after the 0 goes to toPosition five
                                // times, then the 0 is put in front of them. [0,A,B,C,D,E,X,Y]
                                // from 0 to 7 becomes [0,X,Y,A,B,C,D,E], then [X,Y,0,A,B,C,D,E].
                                for (int i = 1; i < 6; ++i) {
                                    int moved = this.dataList.remove(fromPosition + 1);
                                    this.dataList.add(toPosition, moved);
                                }
                                this.dataList.remove(Integer.valueOf(itemType));
                                this.dataList.add(toPosition - 5, itemType);
                            } else {
                                // Moving up, the last block entry goes to toPosition five times,
                                // which rebuilds the original order, then the 0 goes at
                                // toPosition. [X,Y,0,A,B,C,D,E] from 2 to 0 becomes
                                // [A,B,C,D,E,X,Y,0], then [0,A,B,C,D,E,X,Y].
                                for (int i = 1; i < 6; ++i) {
                                    int moved = this.dataList.remove(fromPosition + 5);
                                    this.dataList.add(toPosition, moved);
                                }
                                this.dataList.remove(Integer.valueOf(itemType));
                                this.dataList.add(toPosition, itemType);
                            }
                        }
                    } else {
                        int firstZeroPosition = this.findFirstZeroPosition();
                        // A target from the 0's index through five past it is replaced by an edge
                        // of the block, so no other item enters it. An item starting above the
                        // block and moving down is removed first, which shifts the block up one,
                        // so firstZeroPosition+5 is just after its last entry.
                        boolean inGroup = toPosition >= firstZeroPosition && toPosition <= firstZeroPosition + 5;
                        if (inGroup) {
                            if (toPosition > fromPosition) {
                                this.dataList.remove(Integer.valueOf(itemType));
                                this.dataList.add(firstZeroPosition + 5, itemType);
                            } else {
                                this.dataList.remove(Integer.valueOf(itemType));
                                this.dataList.add(firstZeroPosition, itemType);
                            }
                        } else {
                            this.dataList.remove(Integer.valueOf(itemType));
                            this.dataList.add(toPosition, itemType);
                        }
                    }
                } else {
                    // Types failing isVisibleType are moved directly; their limits come from
                    // onGetItemDraggableRange.
                    this.dataList.remove(Integer.valueOf(itemType));
                    this.dataList.add(toPosition, itemType);
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder viewHolder, int position, int x, int y) {
        Intrinsics.checkNotNullParameter((ReportItemViewHolder) viewHolder, "holder");
        ImageView imageView = ((ReportItemViewHolder) viewHolder).dragHandle;
        // Adding 0.5f and truncating rounds a non-negative translation to the nearest pixel (2.6
        // becomes 3). A drag begins only when the touch falls inside the handle's shifted bounds.
        int offsetX = (int)(imageView.getTranslationX() + 0.5f);
        int offsetY = (int)(imageView.getTranslationY() + 0.5f);
        int left = imageView.getLeft() + offsetX;
        int right = imageView.getRight() + offsetX;
        int top = imageView.getTop() + offsetY;
        int bottom = imageView.getBottom();
        return x >= left && x <= right && y >= top && y <= offsetY + bottom;
    }

    /** Any position inside the range from onGetItemDraggableRange takes the dragged item. */
    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        // Saves canDrag and clears it, so the following rebind hides the content of rows whose
        // type fails isVisibleType.
        if (ContentsJsonAdapter.isVisibleType(ContentsJsonAdapter.getAllTypes()[this.dataList.get(position)])) {
            this.lastCanDrag = this.canDrag;
            this.canDrag = false;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the index of the first 0, or 0 when none exists, which looks the same as a 0 at the
     * head of the list.
     */
    public final int findFirstZeroPosition() {
        int size = this.dataList.size();
        int zeroPosition = 0;
        for (int i = 0; i < size; i++) {
            if (this.dataList.get(i) == 0) {
                zeroPosition = i;
                break;
            }
        }
        return zeroPosition;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter((ReportItemViewHolder) viewHolder, "holder");
        int itemType = this.dataList.get(position);
        int firstZeroPosition = this.findFirstZeroPosition();
        // The dragged item passes isVisibleType itself, so the backward scan always finds an
        // index. The range runs from the top to the last such item, and when that item is 0 it is
        // extended by five to include the whole block.
        if (ContentsJsonAdapter.isVisibleType(ContentsJsonAdapter.getAllTypes()[itemType])) {
            int lastIndex = -1;
            ListIterator<Integer> listIterator = this.dataList.listIterator(this.dataList.size());
            while (listIterator.hasPrevious()) {
                int current = listIterator.previous();
                if (!ContentsJsonAdapter.isVisibleType(ContentsJsonAdapter.getAllTypes()[current])) continue;
                lastIndex = listIterator.nextIndex();
                break;
            }
            return this.dataList.get(lastIndex) == 0 ? new ItemDraggableRange(0, lastIndex + 5) : new ItemDraggableRange(0, lastIndex);
        }
        // A switchable item that is off cannot move, because its range is only its own position.
        if (this.statusMap.containsKey(itemType) && Intrinsics.areEqual(this.statusMap.get(itemType), Boolean.FALSE)) {
            return new ItemDraggableRange(position, position);
        }
        // Index of the first switched-off item, or -1 when every item is on
        int firstDisabledIndex = -1;
        int index = 0;
        for (Integer item : this.dataList) {
            if (Intrinsics.areEqual(this.statusMap.get(item), Boolean.FALSE)) {
                firstDisabledIndex = index;
                break;
            }
            index++;
        }
        // Otherwise the item stays in the 0's block, after the 0 and before the first item that is
        // off. A 0 at 3 with the first off item at 6 gives 4 to 5; with none off the range is 4 to
        // 8.
        return firstDisabledIndex == -1 ? new ItemDraggableRange(firstZeroPosition + 1, firstZeroPosition + 5) : new ItemDraggableRange(firstZeroPosition + 1, firstDisabledIndex - 1);
    }

    /**
     * Holds the six views of item_report_setting; checkNotNullExpressionValue throws if the layout
     * lacks any of the ids.
     */
    public static final class ReportItemViewHolder
    extends AbstractDraggableItemViewHolder {
        public ImageView icon;
        public TextView nameView;
        public ImageView dragHandle;
        public SwitchCompat switchCard;
        public View blockLeft;
        public LinearLayout layoutItem;

        public ReportItemViewHolder(View v) {
            super(v);
            View view = v.findViewById(R.id.ivCardIcon);
            Intrinsics.checkNotNullExpressionValue(view, "v.findViewById(R.id.ivCardIcon)");
            this.icon = (ImageView)view;
            View view2 = v.findViewById(R.id.tvCardName);
            Intrinsics.checkNotNullExpressionValue(view2, "v.findViewById(R.id.tvCardName)");
            this.nameView = (TextView)view2;
            View view3 = v.findViewById(R.id.ivDrag);
            Intrinsics.checkNotNullExpressionValue(view3, "v.findViewById(R.id.ivDrag)");
            this.dragHandle = (ImageView)view3;
            View view4 = v.findViewById(R.id.switchCard);
            Intrinsics.checkNotNullExpressionValue(view4, "v.findViewById(R.id.switchCard)");
            this.switchCard = (SwitchCompat)view4;
            View view5 = v.findViewById(R.id.block_left);
            Intrinsics.checkNotNullExpressionValue(view5, "v.findViewById(R.id.block_left)");
            this.blockLeft = view5;
            View view6 = v.findViewById(R.id.llItem);
            Intrinsics.checkNotNullExpressionValue(view6, "v.findViewById(com.example.daily.R.id.llItem)");
            this.layoutItem = (LinearLayout)view6;
        }
    }

    /**
     * Gets the adapter's own list and map, not copies, after each toggle or finished drag.
     */
    public static interface StatusChangeListener {
        public void onStatusChanged(List<Integer> dataList, Map<Integer, Boolean> statusMap);
    }
}
