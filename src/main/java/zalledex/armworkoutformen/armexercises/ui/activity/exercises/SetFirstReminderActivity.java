/*
 * Lets the user pick a reminder time in a panel with a mask behind it. initViews posts an entry
 * animation and fills the picker with the first saved reminder when editing. On a first setup or
 * with no saved reminder, it uses the current time rounded down to the half hour. It then attaches
 * listeners to the button, skip and mask views. getSelectedReminder turns the picker's hour and
 * minute into a ReminderItem. A back press while the mask is fully shown runs hideContent, whose
 * end listener can finish the screen without a window transition.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.FirstReminderPicker;

import kotlin.collections.CollectionsKt;

import com.android.utils.reminder.ReminderItem;
import com.google.android.gms.internal.ads.StatusBarUtils;

import com.zaldadex.workout.base.BaseActivity;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.listener.AnimationRunnable;
import app.listener.ButtonClickListener;
import app.listener.ViewClickDispatcher;
import app.listener.ViewClickListener2;

import reminder.ReminderHelper;

public final class SetFirstReminderActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Set from the first_set extra. When true, any saved reminder is ignored and the picker starts
     * at the current time.
     */
    public boolean isFirstSet;
    public Map<Integer, View> viewCache;

    public SetFirstReminderActivity() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_remider;
    }

    @Override
    public void initViews() {
        isFirstSet = getIntent().getBooleanExtra("first_set", false);
        // Posting defers AnimationRunnable until after initViews has returned.
        new Handler(Looper.getMainLooper()).post(new AnimationRunnable(this, 0));
        // Only the first item of the list is used. An empty list leaves reminderItem null and
        // selects the current-time branch.
        List reminderItems = ReminderHelper.getReminders(true);

        ReminderItem reminderItem = null;
        if (!reminderItems.isEmpty()) {
            reminderItem = (ReminderItem) CollectionsKt.first(reminderItems);
        }

        if (!isFirstSet && reminderItem != null) {
            ((FirstReminderPicker) getCachedView(R.id.reminderPicker)).initTime(reminderItem.hour, reminderItem.minute);
        } else {
            // Defaults to the current hour, rounded down to the half hour.
            Calendar calendar = Calendar.getInstance();
            // Calendar field 11 is HOUR_OF_DAY (0 to 23) and field 12 is MINUTE. At 14:47 the
            // picker starts at 14:30; at 14:12 it starts at 14:00.
            int hour = calendar.get(11);
            byte defaultMinute = 0;
            int minute = defaultMinute;
            if (calendar.get(12) >= 30) {
                minute = 30;
            }

            ((FirstReminderPicker) getCachedView(R.id.reminderPicker)).initTime(hour, minute);
        }

        ((AppCompatTextView) getCachedView(R.id.tv_btn)).setOnClickListener(new ButtonClickListener(this, 1));
        ((AppCompatTextView) getCachedView(R.id.btn_skip)).setOnClickListener(new ViewClickDispatcher(this, 1));
        getCachedView(R.id.view_mask).setOnClickListener(new ViewClickListener2(this, 1));
    }

    @Override
    public void setupToolbar() {
        initToolbar();
        StatusBarUtils.setTransparentStatusBar(SetFirstReminderActivity.this, false);
    }

    /**
     * Fades the mask and slides ly_content down by the screen height, both over 300 ms.
     * ReminderExitAnimationListener finishes the activity only when needFinish is true.
     */
    public final void hideContent(final boolean needFinish) {
        getCachedView(R.id.view_mask).animate().alpha(0.0F).setDuration(300L).start();
        ((ConstraintLayout) getCachedView(R.id.ly_content)).animate().translationY((float) getResources().getDisplayMetrics().heightPixels).setListener(new ReminderExitAnimationListener(needFinish, this)).setDuration(300L).start();
    }

    public final ReminderItem getSelectedReminder() {
        // Builds a new item from the picker's current hour and minute; nothing is saved here.
        FirstReminderPicker.HMData time = ((FirstReminderPicker) this.getCachedView(R.id.reminderPicker)).getTime();
        return new ReminderItem(time.hour, time.minute);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero enter and exit animations mean closing shows no window transition after the panel's
        // own slide.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back (key 4) is taken only while the mask's alpha is exactly 1. Once hideContent starts
        // fading it, back goes to the default handling.
        if (keyCode == 4 && getCachedView(R.id.view_mask).getAlpha() == 1.0F) {
            this.hideContent(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public View getCachedView(int id) {
        // A null lookup is not cached, so an absent id is searched for again on each call.
        Map<Integer, View> cache = this.viewCache;
        View cached = (View) cache.get(id);
        View it;
        if (cached == null) {
            it = this.findViewById(id);
            if (it != null) {
                cache.put(id, it);
                cached = it;
            } else {
                cached = null;
            }
        }

        return (cached);
    }
}
