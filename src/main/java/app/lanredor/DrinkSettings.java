package app.lanredor;

import android.content.Context;
import android.util.Log;

import app.preferences.DrinkConfig;
import app.preferences.LanreDorPrefs;
import app.receiver.ReminderManager;
import app.utils.WaterUtils;

import com.zaldadex.workout.lanredor.data.WaterRecord;
import com.zaldadex.workout.lanredor.data.WaterRecordRepository;

import java.util.Calendar;

import water.DrinkCallbacks;

/**
 * The water plan: the daily target (drinkConfig), whether the module is on, and the drink
 * reminder (ReminderManager), which pops up DrinkReminderActivity every reminder interval inside
 * the reminder window of water_plan_pref while the reminder mode is not 0. One instance serves the
 * whole app.
 */
public final class DrinkSettings {

    private static DrinkSettings instance;

    public final Context context;
    /** The target and reminder factors; App overwrites them from the remote drink_config. */
    public DrinkConfig drinkConfig = new DrinkConfig();
    private final ReminderManager reminder;
    /** The on/off settings of the water plan; this object holds them (isEnabled). */
    public final DrinkSettings settings = this;
    /** The ads of the water screens; App hands them in at start. */
    public DrinkCallbacks callbacks;
    /** The interstitial of the water screens (finished and back from finished). */
    public final ads.DrinkInterstitialAd interstitial = ads.DrinkInterstitialAd.getInstance();

    /** Kotlin-style access to the one instance: DrinkSettings.Companion.getInstance(context). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public DrinkSettings getInstance(Context context) {
            return get(context);
        }
    }

    private DrinkSettings(Context context) {
        this.context = context;
        this.reminder = new ReminderManager(this);
    }

    public static synchronized DrinkSettings get(Context context) {
        if (instance == null) {
            instance = new DrinkSettings(context.getApplicationContext());
        }
        return instance;
    }

    /** The one instance, as the water code's Kotlin callers name it. */
    public static DrinkSettings shared(Context context) {
        return get(context);
    }

    /** Whether the water module has been switched on. */
    public boolean isEnabled() {
        return LanreDorPrefs.INSTANCE.isModuleEnable();
    }

    /** Cups to drink a day. */
    public int getDailyTarget() {
        return drinkConfig.getDrinkTarget();
    }

    public ReminderManager getReminder() {
        return reminder;
    }

    /** The drink reminder, as App names it when it starts the reminder at app start. */
    public ReminderManager controller() {
        return reminder;
    }

    /** The cup size picked, an index into DrinkUnitHelper's ml and oz tables. */
    public static int getCupIndex() {
        return LanreDorPrefs.INSTANCE.getCupIndex();
    }

    /** The reminder mode; 0 is off. */
    public static int getReminderMode() {
        return LanreDorPrefs.INSTANCE.getReminderMode();
    }

    /**
     * Records one cup of the picked size, in the picked unit, at the current time, as the drink
     * screen does; nothing is recorded while the water plan is off. Room refuses the main thread,
     * so the insert runs on its own thread and this waits for it, so that a caller that shows the
     * day's drinks next finds the new cup. True when the cup was recorded.
     */
    public boolean recordDrink() {
        if (!isEnabled()) {
            return false;
        }
        final int unit = getUnit() == 0 ? 0 : 1;
        final int cup = unit == 0 ? DrinkUnitHelper.mlValues[getCupIndex()] : DrinkUnitHelper.ozValues[getCupIndex()];
        final Calendar calendar = Calendar.getInstance();
        final boolean[] recorded = new boolean[1];
        Thread insert = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WaterRecordRepository.Companion.getInstance(context).waterRecordDao()
                            .insert(new WaterRecord(System.currentTimeMillis(), WaterUtils.getDay(calendar), 0, cup, unit));
                    recorded[0] = true;
                } catch (RuntimeException e) {
                    Log.e("DrinkSettings", "recording a drink failed", e);
                }
            }
        });
        insert.start();
        try {
            insert.join();
        } catch (InterruptedException e) {
            Log.e("DrinkSettings", "recording a drink was interrupted", e);
        }
        if (recorded[0]) {
            reminder.refresh();
        }
        return recorded[0];
    }

    /** The capacity unit: 0 ml, 1 fl oz. */
    public static int getUnit() {
        return LanreDorPrefs.INSTANCE.getCapacityUnit();
    }
}
