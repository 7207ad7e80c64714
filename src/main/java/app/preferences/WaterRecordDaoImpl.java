/*
 * Room DAO over the water_records table, whose five columns are date, day, deleted, cup_size and
 * cup_unit. Each read method follows the same path: acquire a pooled RoomSQLiteQuery, bind any
 * arguments, run it through DBUtil, and map every cursor row to a WaterRecord. The cursor is
 * closed and the query released in finally. Writes go through two adapters built once in the
 * constructor, and each write runs inside a transaction. Removal is a soft delete: the caller sets
 * deleted to 1 and delete rewrites the row, so every read method except getAll skips it.
 */
package app.preferences;

import android.database.Cursor;

import com.zaldadex.workout.lanredor.data.WaterRecord;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WaterRecordDaoImpl implements WaterRecordDao {

    public final RoomDatabase database;

    /**
     * Rewrites a whole row, matched by its date; delete uses it to store a raised deleted flag.
     */
    public final EntityDeletionOrUpdateAdapter<WaterRecord> updateAdapter;

    /**
     * Binds the five columns in table order for an INSERT OR REPLACE, so a row that breaks a
     * uniqueness constraint is replaced rather than failing.
     */
    public final EntityInsertionAdapter<WaterRecord> insertionAdapter;

    public WaterRecordDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WaterRecord>(database) {

            @Override
            public void bind(SupportSQLiteStatement statement, WaterRecord entity) {
                statement.bindLong(1, entity.getDate());
                statement.bindLong(2, entity.getDay());
                statement.bindLong(3, entity.getDeleted());
                statement.bindLong(4, entity.getCupSize());
                statement.bindLong(5, entity.getCupUnit());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `water_records` (`date`,`day`,`deleted`,`cup_size`,`cup_unit`) VALUES (?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<WaterRecord>(database) {

            @Override
            public void bind(SupportSQLiteStatement statement, WaterRecord entity) {
                // The five columns in SET order, then the date of the WHERE clause.
                statement.bindLong(1, entity.getDate());
                statement.bindLong(2, entity.getDay());
                statement.bindLong(3, entity.getDeleted());
                statement.bindLong(4, entity.getCupSize());
                statement.bindLong(5, entity.getCupUnit());
                statement.bindLong(6, entity.getDate());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement and undo its changes; a
                // record whose date matches no row updates nothing.
                return "UPDATE OR ABORT `water_records` SET `date` = ?,`day` = ?,`deleted` = ?,`cup_size` = ?,`cup_unit` = ? WHERE `date` = ?";
            }
        };
    }

    @Override
    public List<WaterRecord> getBetween(long date1, long date2) {
        final String sql = "SELECT * FROM water_records WHERE date >= ? AND date <= ? AND deleted = 0";
        // The 2 is the number of ? placeholders; the pooled query must be released, which the
        // finally block does.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        query.bindLong(1, date1);
        query.bindLong(2, date2);
        // Room check that fails when this blocking call runs inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indices are looked up by name, so the mapping does not depend on the column
            // order of SELECT *; a missing column throws.
            final int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int day = CursorUtil.getColumnIndexOrThrow(cursor, "day");
            final int deleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            final int cupSize = CursorUtil.getColumnIndexOrThrow(cursor, "cup_size");
            final int cupUnit = CursorUtil.getColumnIndexOrThrow(cursor, "cup_unit");
            // Pre-sized to the row count; an empty result gives an empty list, never null.
            final List<WaterRecord> result = new ArrayList<WaterRecord>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The argument order matches the WaterRecord constructor used by InsertRecordJob:
                // date, day, deleted, cup size, cup unit.
                final WaterRecord item = new WaterRecord(cursor.getLong(date), cursor.getLong(day), cursor.getInt(deleted), cursor.getInt(cupSize), cursor.getInt(cupUnit));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<WaterRecord> getToday() {
        // Despite the method name, this returns at most one row: the live record with the largest
        // date, from any day. For rows dated 100, 200 and 300 with 300 deleted, the list holds the
        // row dated 200.
        final String sql = "SELECT * FROM water_records WHERE deleted = 0 ORDER BY date DESC LIMIT 1";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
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
            query.release();
        }
    }

    @Override
    public List<WaterRecord> getRecent() {
        // The mirror of getToday: at most one row, the live record with the smallest date; with
        // the same rows, the list holds the row dated 100.
        final String sql = "SELECT * FROM water_records WHERE deleted = 0 ORDER BY date ASC LIMIT 1";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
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
            query.release();
        }
    }

    @Override
    public long insert(WaterRecord record) {
        // insertAndReturnId returns the SQLite row id of the new row; setTransactionSuccessful
        // must come before endTransaction, or the insert is rolled back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long _result = insertionAdapter.insertAndReturnId(record);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(WaterRecord record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the record into the UPDATE and writes every field, so a raised deleted
            // flag reaches the table only if the caller set it first, as DeleteLastRecordJob does.
            updateAdapter.handle(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<WaterRecord> getAll() {
        // Unlike the other reads, this has no deleted filter, so soft-deleted rows are returned
        // too.
        final String sql = "SELECT * FROM water_records";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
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
            query.release();
        }
    }
}
