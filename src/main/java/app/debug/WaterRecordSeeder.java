/*
 * Fills the water-record table with a year of data: from now, with seconds and milliseconds
 * zeroed, it steps back one day per pass for 366 passes and inserts 5 to 10 records per day, all
 * using the first cup size from DrinkUnitHelper.
 */
package app.debug;

import zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity;

import app.utils.WaterUtils;
import app.preferences.WaterRecordDao;
import app.lanredor.DrinkUnitHelper;

import com.zaldadex.workout.lanredor.data.WaterRecord;
import com.zaldadex.workout.lanredor.data.WaterRecordRepository;

import kotlin.random.Random;
import kotlin.ranges.IntRange;

import java.util.Calendar;
import java.util.NoSuchElementException;

public final class WaterRecordSeeder implements Runnable {
    public final DebugActivity activity;

    public WaterRecordSeeder(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WaterRecordDao dao = WaterRecordRepository.Companion.getInstance(this.activity).waterRecordDao();
        Calendar calendar = Calendar.getInstance();
        // Fields 14 and 13 are Calendar.MILLISECOND and Calendar.SECOND; hour and minute keep
        // their current values.
        calendar.set(14, 0);
        calendar.set(13, 0);
        // one to several records per day, going back one day per pass
        for (int day = 0; day < 366; day++) {
            IntRange range = new IntRange(5, 10);
            int count;
            try {
                // Both range ends are included, so count is 5 to 10; an IllegalArgumentException
                // from the call is rethrown as NoSuchElementException.
                count = kotlin.random.RandomKt.nextInt(Random.Default, range);
            } catch (IllegalArgumentException e) {
                throw new NoSuchElementException(e.getMessage());
            }
            int index = 1;
            if (1 <= count) {
                while (true) {
                    long timeInMillis = calendar.getTimeInMillis();
                    long dayValue = WaterUtils.getDay(calendar);
                    int cupType = DrinkUnitHelper.mlValues[0];
                    dao.insert(new WaterRecord(timeInMillis, dayValue, 0, cupType, 0));
                    // index runs 1 to count, so count 7 inserts seven records with the same
                    // timestamp.
                    if (index == count) {
                        break;
                    }
                    index++;
                }
            }
            // Field 6 is Calendar.DAY_OF_YEAR; adding -1 crosses month and year boundaries as
            // needed.
            calendar.add(6, -1);
        }
    }
}
