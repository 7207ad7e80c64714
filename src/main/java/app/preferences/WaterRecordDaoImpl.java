package app.preferences;

import android.database.Cursor;

import com.zaldadex.workout.lanredor.data.WaterRecord;

import app.data.access.i_2;
import app.data.access.j_2;
import app.data.access.w_2;
import app.data.access.y_2;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import h1.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes rows of water_records. Removing a record only sets its deleted flag, and every
 * query except getAll skips rows where deleted is not 0.
 */
public final class WaterRecordDaoImpl implements WaterRecordRepository2 {

    public final w_2 database;

    public final i_2<WaterRecord> updateAdapter;

    public final j_2<WaterRecord> insertionAdapter;

    public WaterRecordDaoImpl(w_2 database) {
        this.database = database;
        this.insertionAdapter = new j_2<WaterRecord>(database) {

            @Override
            public void e(f_2 statement, WaterRecord entity) {
                // Placeholder indexes start at 1 and must follow the column order of the INSERT
                // text below, so a new column has to be added in both places.
                statement.E(1, entity.getDate());
                statement.E(2, entity.getDay());
                statement.E(3, entity.getDeleted());
                statement.E(4, entity.getCupSize());
                statement.E(5, entity.getCupUnit());
            }

            @Override
            public String c() {
                // With OR REPLACE, a row that clashes on a unique key is overwritten instead of
                // the insert failing.
                return "INSERT OR REPLACE INTO `water_records` (`date`,`day`,`deleted`,`cup_size`,`cup_unit`) VALUES (?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new i_2<WaterRecord>(database) {

            @Override
            public String c() {
                // The row is matched by date, so an entity whose date was changed no longer
                // matches its stored row.
                return "UPDATE OR ABORT `water_records` SET `date` = ?,`day` = ?,`deleted` = ?,`cup_size` = ?,`cup_unit` = ? WHERE `date` = ?";
            }
        };
    }

    @Override
    public List<WaterRecord> getBetween(long date1, long date2) {
        // Both bounds are inclusive, and deleted rows are left out.
        final String sql = "SELECT * FROM water_records WHERE date >= ? AND date <= ? AND deleted = 0";
        final y_2 query = y_2.d(sql, 2);
        query.E(1, date1);
        query.E(2, date2);
        database.b();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Columns are looked up by name once, so the column order of SELECT * does not matter.
            final int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int day = CursorUtil.getColumnIndexOrThrow(cursor, "day");
            final int deleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            final int cupSize = CursorUtil.getColumnIndexOrThrow(cursor, "cup_size");
            final int cupUnit = CursorUtil.getColumnIndexOrThrow(cursor, "cup_unit");
            // If no rows match, the list is empty, never null.
            final List<WaterRecord> result = new ArrayList<WaterRecord>(cursor.getCount());
            while (cursor.moveToNext()) {
                final WaterRecord item = new WaterRecord(cursor.getLong(date), cursor.getLong(day), cursor.getInt(deleted), cursor.getInt(cupSize), cursor.getInt(cupUnit));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            query.j();
        }
    }

    @Override
    public List<WaterRecord> getToday() {
        // Returns at most one element: the non-deleted record with the largest date, whether or
        // not it falls on today.
        final String sql = "SELECT * FROM water_records WHERE deleted = 0 ORDER BY date DESC LIMIT 1";
        final y_2 query = y_2.d(sql, 0);
        database.b();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            final int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int day = CursorUtil.getColumnIndexOrThrow(cursor, "day");
            final int deleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            final int cupSize = CursorUtil.getColumnIndexOrThrow(cursor, "cup_size");
            final int cupUnit = CursorUtil.getColumnIndexOrThrow(cursor, "cup_unit");
            final List<WaterRecord> result = new ArrayList<WaterRecord>(cursor.getCount());
            while (cursor.moveToNext()) {
                final WaterRecord item = new WaterRecord(cursor.getLong(date), cursor.getLong(day), cursor.getInt(deleted), cursor.getInt(cupSize), cursor.getInt(cupUnit));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            query.j();
        }
    }

    @Override
    public List<WaterRecord> getRecent() {
        // Returns at most one element: the non-deleted record with the smallest date.
        final String sql = "SELECT * FROM water_records WHERE deleted = 0 ORDER BY date ASC LIMIT 1";
        final y_2 query = y_2.d(sql, 0);
        database.b();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            final int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int day = CursorUtil.getColumnIndexOrThrow(cursor, "day");
            final int deleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            final int cupSize = CursorUtil.getColumnIndexOrThrow(cursor, "cup_size");
            final int cupUnit = CursorUtil.getColumnIndexOrThrow(cursor, "cup_unit");
            final List<WaterRecord> result = new ArrayList<WaterRecord>(cursor.getCount());
            while (cursor.moveToNext()) {
                final WaterRecord item = new WaterRecord(cursor.getLong(date), cursor.getLong(day), cursor.getInt(deleted), cursor.getInt(cupSize), cursor.getInt(cupUnit));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            query.j();
        }
    }

    @Override
    public long insert(WaterRecord record) {
        database.b();
        database.a();
        database.i();
        try {
            final f_2 statement = insertionAdapter.a();
            long _result;
            try {
                // On failure the statement goes to d() before the rethrow, so the lines below run
                // only on success.
                insertionAdapter.e(statement, record);
                _result = statement.U();
            } catch (Throwable e) {
                insertionAdapter.d(statement);
                throw e;
            }
            // hand the cached statement back to the adapter
            if (statement == insertionAdapter.c) {
                insertionAdapter.a.set(false);
            }
            database.n();
            return _result;
        } finally {
            database.j();
        }
    }

    @Override
    public void delete(WaterRecord record) {
        database.b();
        database.a();
        database.i();
        try {
            // Writes the entity's fields as they are. Callers set deleted to 1 beforehand to hide
            // the row.
            updateAdapter.e(record);
            database.n();
        } finally {
            database.j();
        }
    }

    @Override
    public List<WaterRecord> getAll() {
        // Unlike the other queries, this one also returns deleted rows.
        final String sql = "SELECT * FROM water_records";
        final y_2 query = y_2.d(sql, 0);
        database.b();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            final int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int day = CursorUtil.getColumnIndexOrThrow(cursor, "day");
            final int deleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            final int cupSize = CursorUtil.getColumnIndexOrThrow(cursor, "cup_size");
            final int cupUnit = CursorUtil.getColumnIndexOrThrow(cursor, "cup_unit");
            final List<WaterRecord> result = new ArrayList<WaterRecord>(cursor.getCount());
            while (cursor.moveToNext()) {
                final WaterRecord item = new WaterRecord(cursor.getLong(date), cursor.getLong(day), cursor.getInt(deleted), cursor.getInt(cupSize), cursor.getInt(cupUnit));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            query.j();
        }
    }
}
