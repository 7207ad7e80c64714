/*
 * Multi-choice handler that stores each checked or unchecked state into the item's repeat array at
 * the clicked index.
 */
package app.me;

import android.content.DialogInterface;

import com.android.utils.reminder.ReminderItem;

public class RepeatChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    public final ReminderItem item;

    public RepeatChoiceListener(ReminderAdapter adapter, ReminderItem reminderItem) {
        this.item = reminderItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which must be within the array's length, or this throws.
        this.item.repeat[which] = isChecked;
    }
}
