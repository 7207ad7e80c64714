/*
 * Binds each reminder to a list row showing its time, on/off switch and repeat days, and wires the
 * row's controls to listener objects created with this adapter. Edited reminders are written back
 * through saveReminders, which serializes them to JSON, stores them and the update time in
 * preferences, and then, when a ReminderSetActivity is attached, sorts the list, refreshes it and
 * shows a success toast. showRepeatDialog opens a multi-choice dialog of weekdays over the
 * reminder's repeat flags.
 */
package com.zaldadex.workout.framework.feature.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import zalledex.armworkoutformen.armexercises.R;

import com.android.utils.reminder.ReminderItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytevex.widget.CustomAlertDialog;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import unnamed.ToggleClickListener;
import unnamed.ReminderItemClickListener;
import unnamed.RepeatChoiceListener;
import unnamed.StringUtils;
import unnamed.RepeatDialogOkListener;
import unnamed.ReminderPrefs;
import unnamed.StringConcat;
import unnamed.PrefsHolder;
import unnamed.ReminderComparator;
import unnamed.InsetsListener;
import unnamed.ToastUtils;
import unnamed.DialogDismissListener;

public class ReminderAdapter extends BaseQuickAdapter {
    public final Activity activity;

    /**
     * Constructor and setNewData both point this at the list handed to the base adapter.
     */
    public List reminders;

    public final ReminderSetActivity reminderSetActivity;

    public long lastClickTime;

    public ReminderAdapter(Activity activity, List list, ReminderSetActivity reminderSetActivity) {
        super(R.layout.reminder_item, list);
        this.lastClickTime = 0;
        this.activity = activity;
        this.mContext = activity;
        this.reminders = list;
        this.reminderSetActivity = reminderSetActivity;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        ReminderItem reminderItem = (ReminderItem) obj;
        View view = baseViewHolder.itemView;
        TextView textView = (TextView) view.findViewById(R.id.select_time);
        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.isSelected);
        TextView textView2 = (TextView) view.findViewById(R.id.select_day);
        View findViewById = view.findViewById(R.id.repeat_layout);
        ImageView imageView = (ImageView) view.findViewById(R.id.btn_delete);
        StringBuilder sb = new StringBuilder();
        // Values below 10 get a leading zero, so hour 7 and minute 5 show as "07:05" while hour 14
        // stays "14".
        sb.append(reminderItem.hour > 9 ? Integer.valueOf(reminderItem.hour) : "0" + reminderItem.hour);
        sb.append(":");
        sb.append(reminderItem.minute > 9 ? Integer.valueOf(reminderItem.minute) : "0" + reminderItem.minute);
        textView.setText(sb.toString());
        switchCompat.setChecked(reminderItem.isSelected);
        String str = "";
        int i = 0;
        // Each true repeat flag adds the matching name from the reminder_day array, so that array
        // needs at least as many entries as the flag array.
        while (true) {
            boolean[] repeatDays = reminderItem.repeat;
            if (i >= repeatDays.length) {
                break;
            }
            if (repeatDays[i]) {
                str = StringConcat.append(StringUtils.emptyIfNull(str), this.activity.getResources().getStringArray(R.array.reminder_day)[i], ", ");
            }
            i++;
        }
        // Cuts the last two characters, the length of the ", " separator passed with each day;
        // with no day selected the text stays empty.
        if (!str.isEmpty()) {
            str = str.substring(0, str.length() - 2);
        }
        textView2.setText(str);
        // Each control gets its own listener holding this adapter and the row's item, so edits
        // reach saveReminders through them.
        switchCompat.setOnClickListener(new ToggleClickListener(2, this, switchCompat, reminderItem));
        textView.setOnClickListener(new ReminderItemClickListener(this, textView, reminderItem));
        findViewById.setOnClickListener(new ReminderItemClickListener(this, reminderItem, 1));
        imageView.setOnClickListener(new ReminderItemClickListener(this, reminderItem, 2));
    }

    /**
     * Accepts a list of ReminderItem; any other element type fails the cast.
     */
    public final void saveReminders(List list) {
        JSONArray jSONArray = new JSONArray();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            jSONArray.put(((ReminderItem) it.next()).toJson());
        }
        Activity activity2 = this.activity;
        // Stored alarms are cancelled before the new JSON replaces the old reminders.
        ReminderPrefs.cancelAlarms(activity2);
        ReminderPrefs.saveReminderJson(activity2, jSONArray.toString());
        if (!PrefsHolder.instance.isEnabled()) {
            PrefsHolder.instance.setEnabled(true);
        }
        ReminderPrefs.saveLastUpdate(activity2, System.currentTimeMillis());
        ReminderSetActivity reminderSetActivity2 = this.reminderSetActivity;
        // Without an attached activity the data is still saved, but no sorting, refresh or toast
        // happens.
        if (reminderSetActivity2 != null) {
            reminderSetActivity2.reminderList = list;
            Collections.sort(list, new ReminderComparator(25));
            reminderSetActivity2.refreshList();
            // The toast is hosted in the activity's root layout, read through its property
            // delegate.
            ToastUtils.show(reminderSetActivity2, (ViewGroup) reminderSetActivity2.rootLayoutDelegate.getValue(reminderSetActivity2, ReminderSetActivity.delegatedProperties[5]), reminderSetActivity2.getString(R.string.setting_success), R.drawable.icon_toast_success);
        }
    }

    /**
     * The reminder's repeat flags give the dialog's initial checks, and RepeatChoiceListener holds
     * the item the choices update; Cancel has no listener, and any exception while building or
     * showing the dialog is printed and swallowed.
     */
    public final void showRepeatDialog(ReminderItem reminderItem, InsetsListener insetsListener) {
        try {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this.activity);
            builder.setTitle(R.string.reminder_repeat);
            boolean[] repeatDays = reminderItem.repeat;
            RepeatChoiceListener choiceListener = new RepeatChoiceListener(reminderItem);
            builder.setMultiChoiceItems(R.array.reminder_day_choice, repeatDays, choiceListener);
            builder.setPositiveButton(R.string.ok, new RepeatDialogOkListener(this, insetsListener, 0));
            builder.setNegativeButton(R.string.cancel, null);
            builder.setOnDismissListener(new DialogDismissListener(insetsListener, 3));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps reminders pointing at the list the base adapter now displays.
     */
    @Override
    public final void setNewData(List list) {
        this.reminders = list;
        super.setNewData(list);
    }
}
