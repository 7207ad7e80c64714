/*
 * Maps RecentWorkout objects to rows of the RECENT_WORKOUT table and back for the AbstractDao base
 * class. createTable and dropTable run raw DDL (table creation and removal) on the SQLiteDatabase
 * wrapped by the passed Database. The bindValues overloads write an entity into statement
 * parameters 1 to 7. The readKey and readEntity methods read the same seven columns from a cursor
 * starting at a given offset. In every step, the column order declared in Properties, the CREATE
 * TABLE text, the bind indexes and the cursor offsets must stay in step.
 */
package androidx.room.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.room.data.model.RecentWorkout;

import unnamed.AbstractDao;
import unnamed.DaoConfig;
import unnamed.Database;
import unnamed.DatabaseStatement;
import unnamed.FrameworkDatabase;
import unnamed.FrameworkSQLiteStatement;
import unnamed.IdentityScope;
import unnamed.Property;
import unnamed.Sql;
import unnamed.Strings;

public class RecentWorkoutDao extends AbstractDao {

    public static final String TABLENAME = "RECENT_WORKOUT";

    
    /**
     * Each Property ordinal is both the cursor offset used by readEntity and one less than the
     * bind index used by bindValues. For example, LastTime has ordinal 2, so it is read at offset
     * + 2 and bound at index 3. Only WorkoutId is flagged as the primary key, mapped to the _id
     * column.
     */
    public static class Properties {
        public final static Property WorkoutId = new Property(0, Long.class, "workoutId", true, "_id");
        public final static Property Day = new Property(1, int.class, "day", false, "DAY");
        public final static Property LastTime = new Property(2, Long.class, "lastTime", false, "LAST_TIME");
        public final static Property WorkedCount = new Property(3, int.class, "workedCount", false, "WORKED_COUNT");
        public final static Property Progress = new Property(4, Float.class, "progress", false, "PROGRESS");
        public final static Property LeftDayCount = new Property(5, int.class, "leftDayCount", false, "LEFT_DAY_COUNT");
        public final static Property IsDeleted = new Property(6, boolean.class, "isDeleted", false, "IS_DELETED");
    }


    /**
     * Passes a null identity scope to the base class.
     */
    public RecentWorkoutDao(DaoConfig config) {
        super(config, null);
    }
    
    public RecentWorkoutDao(DaoConfig config, IdentityScope identityScope) {
        super(config, identityScope);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is an INTEGER PRIMARY KEY without AUTOINCREMENT, it aliases the SQLite
        // rowid, so inserting a null id gets a rowid assigned. The NOT NULL columns are exactly
        // the ones backed by primitive getters. The cast on the next line requires db to be a
        // FrameworkDatabase whose delegate is a SQLiteDatabase; anything else throws
        // ClassCastException.
        String sql = Strings.concat("CREATE TABLE ", constraint, "\"RECENT_WORKOUT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: workoutId
                "\"DAY\" INTEGER NOT NULL ," + // 1: day
                "\"LAST_TIME\" INTEGER," + // 2: lastTime
                "\"WORKED_COUNT\" INTEGER NOT NULL ," + // 3: workedCount
                "\"PROGRESS\" REAL," + // 4: progress
                "\"LEFT_DAY_COUNT\" INTEGER NOT NULL ," + // 5: leftDayCount
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 6: isDeleted
        ((SQLiteDatabase) ((FrameworkDatabase) db).delegate).execSQL(sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Has the same FrameworkDatabase cast precondition as createTable.
        String sql = Sql.build(new StringBuilder("DROP TABLE "), ifExists? "IF EXISTS ": "", "\"RECENT_WORKOUT\"");
        ((SQLiteDatabase) ((FrameworkDatabase) db).delegate).execSQL(sql);
    }

    /**
     * Requires stmt to be a FrameworkSQLiteStatement. Parameters follow the table's column order,
     * with Properties ordinal + 1 as the index.
     */
    public final void bindValues(DatabaseStatement stmt, RecentWorkout entity) {
        FrameworkSQLiteStatement statement = (FrameworkSQLiteStatement) stmt;
        // Clearing comes first because nullable fields are skipped when null. Skipped parameters
        // then stay unbound, which SQLite treats as NULL, instead of keeping a value left over
        // from a previous entity.
        statement.clearBindings();
 
        Long workoutId = entity.getWorkoutId();
        if (workoutId != null) {
            statement.bindLong(1, workoutId);
        }
        // Primitive fields are always bound, which matches their NOT NULL columns.
        statement.bindLong(2, entity.getDay());
 
        Long lastTime = entity.getLastTime();
        if (lastTime != null) {
            statement.bindLong(3, lastTime);
        }
        statement.bindLong(4, entity.getWorkedCount());
 
        Float progress = entity.getProgress();
        if (progress != null) {
            // column 5: progress
            statement.bindDouble(5, progress.floatValue());
        }
        statement.bindLong(6, entity.getLeftDayCount());
        // The boolean is stored as 1 or 0, and readEntity turns it back with != 0.
        statement.bindLong(7, entity.getIsDeleted() ? 1L: 0L);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (RecentWorkout) entity);
    }

    /**
     * Uses the same parameter layout as the DatabaseStatement overload, but binds straight to an
     * Android SQLiteStatement. Here progress is unboxed and widened to double.
     */
    public final void bindValues(SQLiteStatement stmt, RecentWorkout entity) {
        stmt.clearBindings();
 
        Long workoutId = entity.getWorkoutId();
        if (workoutId != null) {
            stmt.bindLong(1, workoutId);
        }
        stmt.bindLong(2, entity.getDay());
 
        Long lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindLong(3, lastTime);
        }
        stmt.bindLong(4, entity.getWorkedCount());
 
        Float progress = entity.getProgress();
        if (progress != null) {
            stmt.bindDouble(5, progress);
        }
        stmt.bindLong(6, entity.getLeftDayCount());
        stmt.bindLong(7, entity.getIsDeleted() ? 1L: 0L);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (RecentWorkout) entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    public RecentWorkout readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in a wider row. For instance, with
        // offset 3 the key is read from column 3 and IS_DELETED from column 9. Nullable columns
        // are checked with isNull first, so SQL NULL becomes a Java null rather than 0.
        RecentWorkout entity = new RecentWorkout(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // workoutId
            cursor.getInt(offset + 1), // day
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lastTime
            cursor.getInt(offset + 3), // workedCount
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // progress
            cursor.getInt(offset + 5), // leftDayCount
            cursor.getShort(offset + 6) != 0 // isDeleted
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the cursor, using the same offsets as
     * the constructor-based readEntity.
     */
    public void readEntity(Cursor cursor, RecentWorkout entity, int offset) {
        entity.setWorkoutId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDay(cursor.getInt(offset + 1));
        entity.setLastTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWorkedCount(cursor.getInt(offset + 3));
        entity.setProgress(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setLeftDayCount(cursor.getInt(offset + 5));
        entity.setIsDeleted(cursor.getShort(offset + 6) != 0);
     }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (RecentWorkout) entity, offset);
    }
    
    /**
     * Stores the rowid returned by the insert as workoutId. Since _id aliases the rowid, this is
     * the row's actual key.
     */
    public final Long updateKeyAfterInsert(RecentWorkout entity, long rowId) {
        entity.setWorkoutId(rowId);
        return rowId;
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((RecentWorkout) entity, rowId);
    }
    
    /**
     * Returns null for a null entity, and also for an entity that has not been inserted yet.
     */
    public Long getKey(RecentWorkout entity) {
        if(entity != null) {
            return entity.getWorkoutId();
        } else {
            return null;
        }
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((RecentWorkout) entity);
    }

    /**
     * Unlike getKey, this does not guard against null: a null entity throws NullPointerException.
     */
    public boolean hasKey(RecentWorkout entity) {
        return entity.getWorkoutId() != null;
    }

    @Override
    public boolean hasKey(Object entity) {
        return hasKey((RecentWorkout) entity);
    }

    /**
     * Returning true tells the base class that existing instances may be refreshed in place
     * through readEntity(Cursor, RecentWorkout, int).
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
