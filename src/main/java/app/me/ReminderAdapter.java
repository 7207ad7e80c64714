/*
 * List adapter over a mutable list of reminders. Each row shows the time, an on/off switch, the
 * repeat days and a delete button. Every edit path changes the shared list and calls saveReminders
 * to store it as JSON and notify the change listener. The row handlers here and in
 * ReminderTimeSetListener and ReminderDeleteListener then refresh the rows, persist the list and
 * reschedule. Those helper listeners work directly on the adapter's public fields.
 */
package app.me;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import zalledex.armworkoutformen.armexercises.R;

import com.android.utils.reminder.ReminderItem;
import com.zaldadex.workout.framework.data.WorkoutSp;
import com.cytevex.widget.CustomAlertDialog;

import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

import reminder.ReminderScheduler;
import reminder.ReminderStore;

public class ReminderAdapter extends BaseAdapter {

    public Context context;
    /**
     * Shared mutable list that the helper listeners edit in place. If it is null, getCount returns
     * 0, but getItem and getView throw.
     */
    public List<ReminderItem> reminders;
    public ReminderChangeListener changeListener;
    /**
     * Time in milliseconds of the last accepted time change. ReminderTimeSetListener uses it to
     * drop callbacks that arrive within one second.
     */
    public long lastUpdateTime = 0;


    public ReminderAdapter(Context context, List<ReminderItem> Reminders,
                           ReminderChangeListener changeListener) {
        this.context = context;
        this.reminders = Reminders;
        this.changeListener = changeListener;
    }

    /**
     * Writes the whole given list, not a diff. Each item's toJson goes into one JSONArray, which
     * is saved as a string. The has-set flag and update time are stored next, and the change
     * listener is told last.
     */
    public void saveReminders(List<ReminderItem> reminders) {
        JSONArray jsonArray = new JSONArray();
        for (ReminderItem reminder : reminders) {
            jsonArray.put(reminder.toJson());
        }
        ReminderStore.init();
        ReminderStore.saveRemindersJson(context, jsonArray.toString());

        WorkoutSp workoutSp = WorkoutSp.instance;
        // The flag is written only while it is false, so later saves leave it alone.
        if (!workoutSp.getHasSetReminder()) {
            workoutSp.setHasSetReminder(true);
        }
        ReminderStore.saveLastUpdateTime(context, System.currentTimeMillis());
        if (changeListener != null) {
            changeListener.onRemindersChanged(reminders);
        }
    }


    /**
     * Builds a multi-choice dialog of week days for one reminder. dismissListener may be null, as
     * it is when the repeat row opens the dialog.
     */
    public void showRepeatDialog(
            ReminderItem reminder,
            ReminderDismissListener dismissListener
    ) {
        try {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
            builder.setTitle(R.string.repeat);
            boolean[] checked = reminder.repeat;
            RepeatChoiceListener selectListener = new RepeatChoiceListener(this, reminder);
            // Multi-choice list of the week days, preset with the reminder's repeat flags
            builder.setMultiChoiceItems(R.array.weeks_full, checked, selectListener);


            builder.setPositiveButton(R.string.action_ok, new ConfirmClickListener(this, dismissListener));
            builder.setNegativeButton(R.string.cp_cancel, null);

            builder.setOnDismissListener(new DismissListener(
                    this,
                    dismissListener
            ));
            builder.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed, and no dialog
            // appears.
            e.printStackTrace();
        }
    }


    @Override
    public int getCount() {
        return reminders != null ? reminders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return reminders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after a delete or a sort.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled view is reused when given. Inflating with a null parent ignores the root
        // layout's own layout params.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.reminder_item, null);
        }
        TextView select_time = convertView.findViewById(R.id.select_time);


        SwitchCompat isSelected = convertView.findViewById(R.id.isSelected);
        TextView select_day = convertView.findViewById(R.id.select_day);


        View repeat_layout = convertView.findViewById(R.id.repeat_layout);

        ImageView btnDelete = convertView.findViewById(R.id.btn_delete);


        final ReminderItem reminder = this.reminders.get(position);

        // Single digits get a leading zero, for example hour 7 and minute 5 give "07:05". The
        // check is greater than 9, so 10 stays as is.
        String time = (reminder.hour > 9 ? reminder.hour : ("0" + reminder.hour)) + ":" + (reminder.minute > 9 ? reminder.minute : ("0" + reminder.minute));

        select_time.setText(time);
        isSelected.setChecked(reminder.isSelected);

        // Short names of the days whose repeat flag is set are joined with ", ". With no flags
        // set, days stays empty.
        String days = "";
        for (int j = 0; j < reminder.repeat.length; j++) {
            if (reminder.repeat[j]) {
                // The string array is read on every pass, and it must have at least as many
                // entries as repeat.
                days = days + context.getResources().getStringArray(R.array.week_simple)[j] + ", ";
            }
        }
        // The trailing ", " is cut off, for example "Mon, Wed, " becomes "Mon, Wed".
        days = days.length() > 0 ? days.substring(0, days.length() - 2) : days;
        select_day.setText(days);

        final ReminderItem finalReminder = reminder;
        isSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected.setChecked(!isSelected.isChecked());
                // finalReminder and reminder are the same object, so this inverts the stored flag.
                finalReminder.isSelected = !reminder.isSelected;
                saveReminders(reminders);
                notifyDataSetChanged();
                Context context = ReminderAdapter.this.context;
                // Once saved, the list is persisted and scheduling is redone, the same steps that
                // the helper listeners follow.
                ReminderStore.persistReminders(context, ReminderAdapter.this.reminders);
                ReminderScheduler.reschedule(context);
            }
        });
        select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The picker opens at the reminder's hour and minute in 24-hour mode.
                final Calendar calendar = getCalendar(reminder);

                TimePickerDialog tpd = new TimePickerDialog(ReminderAdapter.this.context, new ReminderTimeSetListener(ReminderAdapter.this, reminder), calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), true);

                // The cancel handler does nothing, so cancelling leaves the reminder unchanged.
                tpd.setOnCancelListener(new ReminderCancelListener(ReminderAdapter.this));

                tpd.show();
            }
        });
        repeat_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss listener is passed from the row.
                showRepeatDialog(finalReminder, null);
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CustomAlertDialog.Builder deleteBuilder = new CustomAlertDialog.Builder(ReminderAdapter.this.context);
                    deleteBuilder.setMessage(R.string.sure_to_delete_reminder);
                    // The reminder is removed only when OK is pressed, through
                    // ReminderDeleteListener.
                    deleteBuilder.setPositiveButton(R.string.action_ok, new ReminderDeleteListener(ReminderAdapter.this, reminder));
                    deleteBuilder.setNegativeButton(R.string.cp_cancel, null);
                    deleteBuilder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

    /**
     * Returns today's date with the reminder's hour and minute and zero seconds. Milliseconds keep
     * the current value, and any failure is printed and returns the calendar as far as it got.
     */
    private Calendar getCalendar(ReminderItem reminder) {
        final Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, reminder.hour);
            calendar.set(Calendar.MINUTE, reminder.minute);
            calendar.set(Calendar.SECOND, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Called by saveReminders with the list it just stored.
     */
    public interface ReminderChangeListener {
        void onRemindersChanged(List<ReminderItem> reminders);
    }

    /**
     * Has no methods; it is only passed on to ConfirmClickListener and DismissListener.
     */
    public interface ReminderDismissListener {
    }
}
