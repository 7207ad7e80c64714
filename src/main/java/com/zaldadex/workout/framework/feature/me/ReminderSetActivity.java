package com.zaldadex.workout.framework.feature.me;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.utils.reminder.ReminderItem;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.fit.ReminderComparator;
import app.me.CancelListener;
import app.me.ReminderAdapter;
import app.me.ReminderTimeListener;
import reminder.ReminderScheduler;
import reminder.ReminderStore;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The workout reminder list: each reminder's time, week days and switch can be changed or it can
 * be deleted, and the add button picks a time and then the days of a new one. Every change is
 * saved and the alarms re-armed.
 */
public class ReminderSetActivity extends AppCompatActivity {

    public static int DEFAULT_FLAG = 0;
    public static int flags = 0;

    public List<ReminderItem> reminderList;
    public ReminderAdapter reminderAdapter;
    /** Time of the last accepted add-reminder time pick; ReminderTimeListener drops repeats. */
    public long lastTimeSetMillis = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_set);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.reminder_list_title);
        toolbar.setNavigationOnClickListener(v -> finish());
        reminderList = ReminderStore.getReminders(this);
        Collections.sort(reminderList, new ReminderComparator());
        reminderAdapter = new ReminderAdapter(this, reminderList, null);
        ListView listView = findViewById(R.id.reminder_list);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        listView.setAdapter(reminderAdapter);
        findViewById(R.id.btn_add_reminder).setOnClickListener(v -> onActionClick());
        ReminderScheduler.reschedule(this);
    }

    /**
     * Adds a reminder: a time picker starting at the current time, then the repeat dialog.
     */
    public void onActionClick() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog dialog = new TimePickerDialog(this,
                new ReminderTimeListener(this, new ReminderItem(hour, minute)), hour, minute, true);
        dialog.setOnCancelListener(CancelListener.INSTANCE);
        dialog.show();
    }
}
