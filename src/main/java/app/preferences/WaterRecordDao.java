package app.preferences;

import com.zaldadex.workout.lanredor.data.WaterRecord;

import java.util.List;

/**
 * Access to the water_records table (implemented by WaterRecordDaoImpl). Deleting only sets the
 * deleted flag; every query except getAll skips deleted rows.
 */
public interface WaterRecordDao extends BaseWaterRecordDao {

    /** Records with date between date1 and date2, both included. */
    List<WaterRecord> getBetween(long date1, long date2);

    /** At most one record: the latest. */
    List<WaterRecord> getToday();

    /** At most one record: the earliest. */
    List<WaterRecord> getRecent();

    long insert(WaterRecord record);

    void delete(WaterRecord record);

    /** Every record, deleted ones included. */
    List<WaterRecord> getAll();
}
