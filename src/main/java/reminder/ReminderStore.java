package reminder;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.utils.reminder.ReminderItem;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved workout reminders: a JSON array of ReminderItem.toJson in the "reminder_sp"
 * preferences, with the time of the last change.
 */
public final class ReminderStore {

    public static final String PREFS_NAME = "reminder_sp";
    public static final String KEY_REMINDERS = "reminders";
    public static final String KEY_LAST_UPDATE = "reminders_update_time";
    public static final String KEY_REMINDERS_NUM = "reminders_num";

    private ReminderStore() {
    }

    /**
     * The store needs no set-up: its preferences are opened on each call.
     */
    public static void init() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveRemindersJson(Context context, String json) {
        prefs(context).edit().putString(KEY_REMINDERS, json).apply();
    }

    public static void saveLastUpdateTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_LAST_UPDATE, time).apply();
    }

    /** The reminder count a backup carries (remindersNum). */
    public static void saveRemindersNum(Context context, int count) {
        prefs(context).edit().putInt(KEY_REMINDERS_NUM, count).apply();
    }

    public static void persistReminders(Context context, List<ReminderItem> reminders) {
        JSONArray jsonArray = new JSONArray();
        for (ReminderItem reminder : reminders) {
            jsonArray.put(reminder.toJson());
        }
        saveRemindersJson(context, jsonArray.toString());
    }

    /**
     * Saves one more reminder. The first reminder the user sets (replaceAll) takes the place of the
     * saved ones, such as the default one made at the first start.
     */
    public static void addReminder(Context context, ReminderItem reminder, boolean replaceAll) {
        List<ReminderItem> reminders = replaceAll ? new ArrayList<>() : getReminders(context);
        reminders.add(reminder);
        persistReminders(context, reminders);
    }

    /**
     * The saved reminders, in their saved order; none when nothing or unreadable JSON is stored.
     */
    public static List<ReminderItem> getReminders(Context context) {
        List<ReminderItem> reminders = new ArrayList<>();
        String json = prefs(context).getString(KEY_REMINDERS, "[]");
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                reminders.add(new ReminderItem(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reminders;
    }
}
