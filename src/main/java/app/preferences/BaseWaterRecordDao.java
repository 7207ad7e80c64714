/*
 * Declares the water-record operations: insert one record and get back a long, delete one, and
 * list all, recent, today's or those between two times.
 */
package app.preferences;

import com.zaldadex.workout.lanredor.data.WaterRecord;

import java.util.List;

public interface BaseWaterRecordDao {
    void delete(WaterRecord record);
    List<WaterRecord> getAll();
    List<WaterRecord> getRecent();
    List<WaterRecord> getToday();
    List<WaterRecord> getBetween(long start, long end);
    long insert(WaterRecord record);
}
