/*
 * Shows a weekly training calendar with lifetime stats, a BMI gauge and a weight chart, and lets
 * the user edit weight and height through a dialog. initViews builds the week strip and stores the
 * visible range in todayMillis, weekStartMillis and weekEndMillis. It then posts
 * highlightCompletedDays, which marks logged days through the dayIconViews map keyed by formatted
 * day. A background thread totals workout values from WorkoutLogger and hands the sum to
 * weightHandler on the main thread. Dialog callbacks write preferences, then recompute BMI, the
 * chart and the height summary from the stored values.
 */
package zalledex.armworkoutformen.armexercises.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.R;
import com.cytevex.widget.bmi.BMIView;

import com.cylalor.thirtydaylib.base.BaseActivity;

import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.WorkoutLogger;
import unnamed.WeightHelper;
import unnamed.AppEvent;
import unnamed.SettingsUtils;
import unnamed.WorkoutStats;
import unnamed.TimeUtils;
import unnamed.LayoutUtils;
import unnamed.PrefUtils;
import unnamed.WorkoutUtils;
import app.model.WorkoutRecord;
import analytics.Analytics;
import android.util.Pair;
import unnamed.BannerAdManager;
import unnamed.SafeClickListener;
import unnamed.WeightChartFragment;
import unnamed.InputWeightHeightDialog;
import permission.guide.UnitConverter;
import unnamed.DateFormatter;
import unnamed.UserInfoHelper;

/**
 * Implements both listeners so the chart fragment and the input dialog call back into this
 * activity for saves, unit changes and BMI refreshes.
 */
public class LWCalendarActivity extends BaseActivity implements WeightChartFragment.Listener, InputWeightHeightDialog.Listener {

    private TextView userNameView;
    private TextView userInfoView;
    private TextView sessionCountView;
    private TextView weightView;
    private TextView startDateView;
    private TextView goalView;
    private LinearLayout weekContainer;
    private long todayMillis;
    private long weekStartMillis;
    private long weekEndMillis;
    private View bmiClickArea;
    private double bmi;
    private TextView bmiValueView;
    private TextView weightSummaryView;
    private LinearLayout bmiLayout;
    private BMIView bmiView;
    private int unitType;
    private View historyClickArea;
    private Button historyButton;
    private View heightClickArea;
    private Button heightButton;
    private WeightChartFragment weightChartFragment;
    private FragmentManager fragmentManager;
    private LinearLayout adContainer;
    private int rangeLimit = 10;
    private boolean isPaused = false;
    private boolean isLoading = false;
    private boolean isAlive = true;
    private boolean hasCreated = false;
    /**
     * Created with the activity on the main thread, so runnables posted here, such as the delayed
     * day highlighting, run on the UI thread.
     */
    private Handler mainHandler = new Handler();
    /**
     * Maps a formatted day string to the icon view of that day's cell; only days up to and
     * including today are added, so later days can never be highlighted.
     */
    private HashMap<String, ImageView> dayIconViews = new HashMap();
    /**
     * Receives the workout total computed off the main thread: what == 0 carries an Integer total
     * in obj, and the cast is wrapped so a malformed message only logs.
     */
    private Handler weightHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if(message.what == 0) {
                try {
                    int total = ((Integer)message.obj).intValue();
                    LWCalendarActivity.this.weightView.setText(String.valueOf(Math.round(total)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Formats the stored height, the same value updateBmi treats as centimetres, for display in
     * the user's chosen height unit.
     */
    private String formatWeight(double value) {
        int heightUnit = PrefUtils.getHeightUnit(this);
        String result;
        // Height unit 3 is shown as feet and inches, each with its own unit string; every other
        // unit is shown as one formatted number followed by a single unit label.
        if(heightUnit == 3) {
            // split into feet and inches
            Pair feetAndInches = UnitConverter.toFeetAndInches(UnitConverter.convertHeight(value, heightUnit));
            int feet = ((Integer)feetAndInches.first).intValue();
            double inches = ((Double)feetAndInches.second).doubleValue();
            String feetText = String.valueOf(feet) + " " + this.getString(R.string.i9);
            String inchesText = String.valueOf(inches) + " " + this.getString(R.string.id);
            result = feetText + " " + inchesText;
        } else {
            result = UnitConverter.formatDecimal(1, UnitConverter.convertHeight(value, heightUnit)) + " " + this.getString(R.string.hz);
        }

        return result;
    }

    /**
     * Computes BMI as kilograms over metres squared, treating weight as pounds and height as
     * centimetres, and writes it to the gauge and a one-decimal label. Example: 154.3 lb becomes
     * about 70.0 kg, 175 cm becomes 1.75 m, and 70.0 / 3.0625 gives a BMI shown as "22.9".
     */
    private void updateBmi(double weight, double height) {
        // A non-positive weight or height resets the gauge and label to 0.0 but leaves visibility
        // as it was; only the valid branch calls updateBmiVisibility.
        if(weight <= 0.0D || height <= 0.0D) {
            this.bmi = 0.0D;
            this.bmiView.setBMIValue(this.bmi);
            this.bmiValueView.setText(String.format("%.1f", new Object[]{Double.valueOf(this.bmi)}));
        } else {
            // pounds to kilograms, centimeters to meters
            double weightKg = weight / 2.2046226218488D;
            double heightM = height / 100.0D;
            if(heightM != 0.0D) {
                this.bmi = weightKg / (heightM * heightM);
                this.bmiView.setBMIValue(this.bmi);
                this.bmiValueView.setText(String.format("%.1f", new Object[]{Double.valueOf(this.bmi)}));
            }

            this.updateBmiVisibility();
        }
    }

    /**
     * Hides the soft keyboard, then opens the weight/height dialog pre-filled with the stored
     * units, the latest logged weight and the stored height. The mode is passed to setInputMode;
     * every caller here passes 1. An IllegalStateException from showing the dialog is only logged.
     */
    private void showWeightHeightDialog(int mode) {
        try {
            InputMethodManager inputManager = (InputMethodManager)this.getSystemService("input_method");
            inputManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getRootView().getWindowToken(), 0);
            InputWeightHeightDialog dialog = new InputWeightHeightDialog();
            dialog.setup(PrefUtils.getWeightUnit(this), WeightHelper.getLatestWeight(this), PrefUtils.getHeightUnit(this), PrefUtils.getHeight(this), this, this.getString(R.string.iq));
            dialog.setInputMode(mode);
            dialog.show(this.getSupportFragmentManager(), "InputWeightHeightDialog");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on a new thread because it walks every record. Each record's value from
     * WorkoutStats.calculate is rounded before it is added, so three records of 10.4 each total
     * 30, not 31.
     */
    private void loadTotalWeight() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                int total = 0;

                for(WorkoutRecord record : WorkoutLogger.getRecords(LWCalendarActivity.this, true)) {
                    total = (int)(Math.round(WorkoutStats.calculate(LWCalendarActivity.this, record.getTypeId(), record.getDuration())) + total);
                }

                // The sum travels back as a Message with what 0 so that weightHandler updates the
                // TextView on the main thread.
                Message message = Message.obtain();
                message.what = 0;
                message.obj = total;
                LWCalendarActivity.this.weightHandler.sendMessage(message);
            }
        })).start();
    }

    @Override
    public int getLayoutId() {
        return LayoutUtils.useCompactLayout(this)?R.layout.ck:R.layout.cj;
    }

    /**
     * Called by the dialog. Each value is stored only when strictly positive, so a 0 leaves the
     * previous preference in place. BMI is recomputed only when both values in this call are
     * positive.
     */
    @Override
    public void onSave(double weight, double height) {
        boolean weightSaved = false;
        boolean heightSaved = false;
        if(Double.compare(weight, 0.0D) > 0) {
            PrefUtils.setWeight(this, (float)weight);
            weightSaved = true;
        }

        if(Double.compare(height, 0.0D) > 0) {
            PrefUtils.setHeight(this, (float)height);
            heightSaved = true;
        }

        if(weightSaved && heightSaved) {
            this.updateBmi(weight, height);
            this.updateBmiTextVisibility();
        }

        this.isWeightLoggedToday();
        // The chart fragment is null until initViews has created it.
        if(this.weightChartFragment != null) {
            this.weightChartFragment.refresh();
        }

        // The summary is rebuilt from the stored height, so it stays correct even when this call
        // saved only a weight.
        double currentHeight = PrefUtils.getHeight(this);
        this.weightSummaryView.setText(this.formatWeight(currentHeight));
    }

    @Override
    public void onWeightUnitChanged(int unit) {
        PrefUtils.setWeightUnit(this, unit);
    }

    @Override
    public void findViews() {
        this.userNameView = (TextView)this.findViewById(R.id.pr);
        this.userInfoView = (TextView)this.findViewById(R.id.pq);
        this.sessionCountView = (TextView)this.findViewById(R.id.qj);
        this.weightView = (TextView)this.findViewById(R.id.qh);
        this.startDateView = (TextView)this.findViewById(R.id.qi);
        this.goalView = (TextView)this.findViewById(R.id.u0);
        this.weekContainer = (LinearLayout)this.findViewById(R.id.do_rr0);
        this.bmiClickArea = this.findViewById(R.id.bg);
        this.bmiValueView = (TextView)this.findViewById(R.id.qb);
        this.weightSummaryView = (TextView)this.findViewById(R.id.qc);
        this.bmiLayout = (LinearLayout)this.findViewById(R.id.bm);
        this.historyClickArea = this.findViewById(R.id.qd);
        this.historyButton = (Button)this.findViewById(R.id.de);
        this.heightClickArea = this.findViewById(R.id.jh);
        this.heightButton = (Button)this.findViewById(R.id.hk);
        this.adContainer = (LinearLayout)this.findViewById(R.id.uf);
    }

    /**
     * Unlike a weight unit change, a height unit change reformats the height summary immediately.
     */
    @Override
    public void onHeightUnitChanged(int unit) {
        PrefUtils.setHeightUnit(this, unit);
        this.weightSummaryView.setText(this.formatWeight(PrefUtils.getHeight(this)));
    }

    @Override
    public String getPageName() {
        return "Lose Weight日历页";
    }

    @Override
    public void initViews() {
        // A new chart fragment is created on each initViews call and replaces whatever is in the
        // container, with this activity as its listener.
        this.fragmentManager = this.getSupportFragmentManager();
        this.weightChartFragment = WeightChartFragment.newInstance();
        this.weightChartFragment.setListener((WeightChartFragment.Listener)this);
        this.weightChartFragment.setMode(0);
        this.fragmentManager.beginTransaction().replace(R.id.un, this.weightChartFragment, "WeightChartFragment").commit();
        this.loadBannerAd();
        this.historyClickArea.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Analytics.sendEvent(LWCalendarActivity.this, "LWCalendarActivity-点击records");
                LWCalendarActivity.this.goToHistory();
            }
        });
        this.historyButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Analytics.sendEvent(LWCalendarActivity.this, "LWCalendarActivity-点击records");
                LWCalendarActivity.this.goToHistory();
            }
        });
        this.heightClickArea.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Analytics.sendEvent(LWCalendarActivity.this, "LWCalendarActivity-点击编辑height");
                LWCalendarActivity.this.showWeightHeightDialog(1);
            }
        });
        // A count of 0 or 1 picks one goal string, and any higher count picks the other.
        int sessionCount = PrefUtils.getSessionCount(this);
        String goalText;
        if(sessionCount <= 1) {
            goalText = this.getResources().getString(R.string.ms);
        } else {
            goalText = this.getResources().getString(R.string.mt);
        }

        this.goalView.setText(goalText);
        this.sessionCountView.setText(String.valueOf(sessionCount));
        this.loadTotalWeight();
        long startDate = PrefUtils.getStartDate(this);
        this.startDateView.setText(WorkoutUtils.formatDate(this, startDate));
        String[] dayNames = this.getResources().getStringArray(R.array.j);
        // Normalizes to the start of today, then clears HOUR, MINUTE and SECOND (fields 10, 12,
        // 13). DAY_OF_WEEK (field 7) counts from Sunday = 1, so todayIndex is 0 on Sunday and 3 on
        // Wednesday.
        this.todayMillis = TimeUtils.getDayStart(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.todayMillis);
        calendar.set(10, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        int todayIndex = calendar.get(7) - 1;
        // move back to the first day of the week
        calendar.add(5, 1 - calendar.get(7));
        this.weekStartMillis = calendar.getTimeInMillis();
        // Cleared so that a repeated initViews call does not keep icons from an earlier build.
        this.dayIconViews.clear();

        // Builds one equally weighted cell per day name, showing the day of the month and
        // advancing the calendar one day per cell. Cell i is compared with todayIndex, which
        // counts from Sunday.
        for(int i = 0; i < dayNames.length; ++i) {
            View dayView = this.getLayoutInflater().inflate(R.layout.c7, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.weight = 1.0F;
            dayView.setLayoutParams(params);
            ((TextView)dayView.findViewById(R.id.qm)).setText(dayNames[i]);
            TextView dateView = (TextView)dayView.findViewById(R.id.qn);
            dateView.setText(String.valueOf(calendar.get(5)));
            ImageView iconView = (ImageView)dayView.findViewById(R.id.hz);
            // Past days and today get one icon and are registered for highlighting, and today's
            // date text is also recolored. Future days get the other icon and are not registered.
            if(i <= todayIndex) {
                iconView.setImageResource(R.drawable.jq);
                this.dayIconViews.put(DateFormatter.formatDay(calendar.getTimeInMillis()), iconView);
                if(i == todayIndex) {
                    dateView.setTextColor(this.getResources().getColor(R.color.gg));
                }
            } else {
                iconView.setImageResource(R.drawable.jp);
            }

            this.weekContainer.addView(dayView);
            calendar.add(5, 1);
        }

        this.weekContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LWCalendarActivity.this.goToHistory();
            }
        });
        // After the loop the calendar sits one day past the last cell. With seven day names
        // starting on Sunday, weekEndMillis is therefore the following Sunday.
        this.weekEndMillis = calendar.getTimeInMillis();
        // Deferred by 300 ms on the main thread; it relies on weekStartMillis, weekEndMillis and
        // dayIconViews having been set above.
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LWCalendarActivity.this.highlightCompletedDays();
            }
        }, 300L);
        this.bmiClickArea.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Analytics.logEvent(LWCalendarActivity.this, "LWCalendarActivity", "点击编辑bmi");
                LWCalendarActivity.this.showWeightHeightDialog(1);
            }
        });
        this.heightButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Analytics.logEvent(LWCalendarActivity.this, "LWCalendarActivity", "点击编辑height");
                LWCalendarActivity.this.showWeightHeightDialog(1);
            }
        });
        // The gauge is built in code and added to bmiLayout before setupBmiView, which needs
        // bmiView to exist.
        this.bmiView = new BMIView(this);
        this.bmiLayout.addView(this.bmiView);
        this.setupBmiView();
        double height = PrefUtils.getHeight(this);
        this.weightSummaryView.setText(this.formatWeight(height));
    }

    @Override
    public void onClose() {
    }

    /**
     * Fetches the workout days between weekStartMillis and weekEndMillis and swaps the icon for
     * each returned key that matches a registered cell. Keys match only if WorkoutLogger uses the
     * same string format as DateFormatter.formatDay.
     */
    private void highlightCompletedDays() {
        if(this.dayIconViews.size() > 0) {
            for(String day : WorkoutLogger.getWorkoutDays(this, this.weekStartMillis, this.weekEndMillis).keySet()) {
                if(this.dayIconViews.containsKey(day)) {
                    ImageView iconView = this.dayIconViews.get(day);
                    iconView.setImageResource(R.drawable.lh);
                }
            }
        }

    }

    /**
     * Finishes this screen when opening history; LWHistoryActivity comes back by starting a new
     * calendar instance.
     */
    private void goToHistory() {
        Intent intent = new Intent(this, LWHistoryActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    private void goToIndex() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    private void loadBannerAd() {
        BannerAdManager.getInstance().loadAd(this, this.adContainer);
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN. Event type 1 reloads the banner,
     * and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppEvent event) {
        switch(event.type) {
            case 1:
                this.loadBannerAd();
            default:
        }
    }

    /**
     * Makes the gauge background and unit text fully transparent, then draws BMI from the stored
     * values.
     */
    public void setupBmiView() {
        this.bmiView.setViewBackGroundColor("#00000000");
        this.bmiView.setUnitTextColor("#00000000");
        this.refreshBmi();
        this.updateBmiTextVisibility();
    }

    private void refreshBmi() {
        double weight = WeightHelper.getLatestWeight(this);
        double height = PrefUtils.getHeight(this);
        this.updateBmi(weight, height);
    }

    /**
     * Listener callback that recomputes BMI from the latest logged weight and the stored height.
     */
    @Override
    public void updateBmi() {
        this.refreshBmi();
        this.updateBmiTextVisibility();
    }

    /**
     * When no height is stored, hides the value and the gauge and makes the layout invisible while
     * it keeps its space. Otherwise all three are shown.
     */
    private void updateBmiVisibility() {
        if(this.isWeightUnset()) {
            this.bmiValueView.setVisibility(View.GONE);
            this.bmiLayout.setVisibility(View.INVISIBLE);
            this.bmiView.setVisibility(View.GONE);
        } else {
            this.bmiValueView.setVisibility(View.VISIBLE);
            this.bmiLayout.setVisibility(View.VISIBLE);
            this.bmiView.setVisibility(View.VISIBLE);
        }

    }

    private void updateBmiTextVisibility() {
        if(this.isWeightUnset()) {
            this.bmiValueView.setVisibility(View.GONE);
        } else {
            this.bmiValueView.setVisibility(View.VISIBLE);
        }

    }

    private void updateUserInfo() {
        String accountName = PrefUtils.getString(this, "user_account_name", "");
        // Falls back to a default name string when the stored account name is empty.
        String displayName = !TextUtils.isEmpty(accountName)?accountName:this.getString(R.string.jd);
        this.userNameView.setText(displayName);
        this.userInfoView.setText(UserInfoHelper.getSummary(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setupActionBar() {
        this.getSupportActionBar().setTitle(this.getString(R.string.ha));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back (key 4) opens MainActivity and finishes, and the event is still passed on to super.
        if(keyCode == 4) {
            Analytics.logEvent(this, "LWCalendarActivity", "点击返回-硬件返回");
            this.goToIndex();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            Analytics.logEvent(this, "LWCalendarActivity", "点击返回-左上角");
            this.goToIndex();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores hasCreated so onCreate can read it back after the activity is recreated.
        boolean created = this.hasCreated;
        outState.putBoolean("hasCreate", created);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers for EventBus and prepares the banner before super.onCreate; onDestroy undoes
        // the registration. hasCreated is true once this method completes.
        EventBus.getDefault().register(this);
        boolean showAd = SettingsUtils.shouldShowBannerAd(this);
        Log.e("-showBannerAd-", showAd + "----");
        BannerAdManager.getInstance().init(this);
        this.showBannerAd = showAd;
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            this.hasCreated = savedInstanceState.getBoolean("hasCreate");
        }

        this.hasCreated = true;
        this.unitType = PrefUtils.getWeightUnit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.updateUserInfo();
        BannerAdManager.getInstance().resume();
    }

    private boolean isWeightLoggedToday() {
        double weight = PrefUtils.getWeight(this);
        double height = PrefUtils.getHeight(this);
        // Asks WeightHelper whether a record exists for the start of today with the stored weight
        // and height.
        return WeightHelper.isRecorded(this, TimeUtils.getDayStart(System.currentTimeMillis()), weight, height);
    }

    private boolean isWeightUnset() {
        // Treats a stored height below 0.001 as not set, so the BMI views stay hidden until a
        // height is saved.
        return Double.compare(PrefUtils.getHeight(this), 0.001D) < 0;
    }

    @Override
    public void onPause() {
        BannerAdManager.getInstance().pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the banner and unregisters from EventBus, balancing the registration in
        // onCreate.
        this.isAlive = false;
        BannerAdManager.getInstance().destroy(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
