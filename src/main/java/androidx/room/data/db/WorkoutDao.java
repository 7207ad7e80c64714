/*
 * Converts Workout objects to and from rows of the workout table for the AbstractDao base class.
 * Thirteen Property definitions fix the column order. createTable and dropTable issue the matching
 * DDL (table creation and removal), bindValues writes an entity into statement parameters 1 to 13,
 * and readKey and readEntity read the same columns back from a cursor starting at an offset.
 * Several properties are stored under generic column names: the TEXT columns temp1 to temp3 and
 * the INTEGER columns temp4 to temp6. The Properties table is the only place that ties each field
 * to its column, so the column order in every method must match it.
 */
package androidx.room.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.room.data.model.Workout;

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

public class WorkoutDao extends AbstractDao {

    public static final String TABLENAME = "workout";

    
    /**
     * The ordinal is both the cursor offset and one less than the bind index. For example,
     * ROW_ENDTIME has ordinal 10, so it is read at offset + 10 and bound at index 11 in the column
     * temp4. ROW_TOTAL_EXERCISE_COUNT is a String stored in the TEXT column temp1, while
     * ROW_CURR_EXERCISE and ROW_TOTAL_EXERCISE are ints in temp5 and temp6.
     */
    public static class Properties {
        public final static Property ROW_ID = new Property(0, Long.class, "ROW_ID", true, "_id");
        public final static Property ROW_UID = new Property(1, int.class, "ROW_UID", false, "uid");
        public final static Property ROW_DATE = new Property(2, Long.class, "ROW_DATE", false, "date");
        public final static Property ROW_DURING = new Property(3, Long.class, "ROW_DURING", false, "during");
        public final static Property ROW_CATEGORY = new Property(4, int.class, "ROW_CATEGORY", false, "category");
        public final static Property ROW_LEVEL = new Property(5, Long.class, "ROW_LEVEL", false, "level");
        public final static Property ROW_DAY = new Property(6, int.class, "ROW_DAY", false, "day");
        public final static Property ROW_TOTAL_EXERCISE_COUNT = new Property(7, String.class, "ROW_TOTAL_EXERCISE_COUNT", false, "temp1");
        public final static Property ROW_TMP2 = new Property(8, String.class, "ROW_TMP2", false, "temp2");
        public final static Property ROW_TMP3 = new Property(9, String.class, "ROW_TMP3", false, "temp3");
        public final static Property ROW_ENDTIME = new Property(10, Long.class, "ROW_ENDTIME", false, "temp4");
        public final static Property ROW_CURR_EXERCISE = new Property(11, int.class, "ROW_CURR_EXERCISE", false, "temp5");
        public final static Property ROW_TOTAL_EXERCISE = new Property(12, int.class, "ROW_TOTAL_EXERCISE", false, "temp6");
    }


    /**
     * Passes a null identity scope to the base class.
     */
    public WorkoutDao(DaoConfig config) {
        super(config, null);
    }
    
    public WorkoutDao(DaoConfig config, IdentityScope identityScope) {
        super(config, identityScope);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite assigns a fresh _id whenever the bound id is NULL, and it
        // never reuses ids of deleted rows. The NOT NULL columns (uid, category, day, temp5,
        // temp6) are exactly the ones filled from primitive getters. The next line requires db to
        // be a FrameworkDatabase wrapping a SQLiteDatabase; otherwise the cast throws
        // ClassCastException.
        String sql = Strings.concat("CREATE TABLE ", constraint, "\"workout\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ROW_ID
                "\"uid\" INTEGER NOT NULL ," + // 1: ROW_UID
                "\"date\" INTEGER," + // 2: ROW_DATE
                "\"during\" INTEGER," + // 3: ROW_DURING
                "\"category\" INTEGER NOT NULL ," + // 4: ROW_CATEGORY
                "\"level\" INTEGER," + // 5: ROW_LEVEL
                "\"day\" INTEGER NOT NULL ," + // 6: ROW_DAY
                "\"temp1\" TEXT," + // 7: ROW_TOTAL_EXERCISE_COUNT
                "\"temp2\" TEXT," + // 8: ROW_TMP2
                "\"temp3\" TEXT," + // 9: ROW_TMP3
                "\"temp4\" INTEGER," + // 10: ROW_ENDTIME
                "\"temp5\" INTEGER NOT NULL ," + // 11: ROW_CURR_EXERCISE
                "\"temp6\" INTEGER NOT NULL );"); // 12: ROW_TOTAL_EXERCISE
        ((SQLiteDatabase) ((FrameworkDatabase) db).delegate).execSQL(sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The table name is quoted here the same way as in createTable, and the same
        // FrameworkDatabase cast precondition applies.
        String sql = Sql.build(new StringBuilder("DROP TABLE "), ifExists? "IF EXISTS ": "", "\"workout\"");
        ((SQLiteDatabase) ((FrameworkDatabase) db).delegate).execSQL(sql);
    }

    /**
     * Requires stmt to be a FrameworkSQLiteStatement. Each getter's value goes to the index of its
     * column in createTable, plus one.
     */
    public final void bindValues(DatabaseStatement stmt, Workout entity) {
        FrameworkSQLiteStatement statement = (FrameworkSQLiteStatement) stmt;
        // Clearing first matters because every nullable field is skipped when null. A skipped
        // parameter must be NULL, not whatever the previous entity bound at that index.
        statement.clearBindings();
 
        Long ROW_ID = entity.getROW_ID();
        // A null ROW_ID leaves parameter 1 as NULL, which lets the AUTOINCREMENT key be generated
        // on insert.
        if (ROW_ID != null) {
            statement.bindLong(1, ROW_ID);
        }
        statement.bindLong(2, entity.getROW_UID());
 
        Long ROW_DATE = entity.getROW_DATE();
        if (ROW_DATE != null) {
            statement.bindLong(3, ROW_DATE);
        }
 
        // The getter is named getDuring, but the value is bound at index 4, the during column
        // (ROW_DURING).
        Long ROW_DURING = entity.getDuring();
        if (ROW_DURING != null) {
            statement.bindLong(4, ROW_DURING);
        }
        statement.bindLong(5, entity.getROW_CATEGORY());
 
        Long ROW_LEVEL = entity.getROW_LEVEL();
        if (ROW_LEVEL != null) {
            statement.bindLong(6, ROW_LEVEL);
        }
        statement.bindLong(7, entity.getROW_DAY());
 
        // This String goes to the TEXT column temp1 at index 8.
        String ROW_TOTAL_EXERCISE_COUNT = entity.getTotalExerciseCount();
        if (ROW_TOTAL_EXERCISE_COUNT != null) {
            statement.bindString(8, ROW_TOTAL_EXERCISE_COUNT);
        }
 
        String ROW_TMP2 = entity.getROW_TMP2();
        if (ROW_TMP2 != null) {
            statement.bindString(9, ROW_TMP2);
        }
 
        String ROW_TMP3 = entity.getROW_TMP3();
        if (ROW_TMP3 != null) {
            statement.bindString(10, ROW_TMP3);
        }
 
        // getEndTime fills index 11, the INTEGER column temp4.
        Long ROW_ENDTIME = entity.getEndTime();
        if (ROW_ENDTIME != null) {
            statement.bindLong(11, ROW_ENDTIME);
        }
        // The two int fields at indexes 12 and 13 are always bound, matching NOT NULL temp5 and
        // temp6.
        statement.bindLong(12, entity.getROW_CURR_EXERCISE());
        statement.bindLong(13, entity.getROW_TOTAL_EXERCISE());
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (Workout) entity);
    }

    /**
     * Uses the same thirteen-parameter layout as the DatabaseStatement overload, but binds
     * straight to an Android SQLiteStatement. Any change to one overload must be mirrored in the
     * other.
     */
    public final void bindValues(SQLiteStatement stmt, Workout entity) {
        stmt.clearBindings();
 
        Long ROW_ID = entity.getROW_ID();
        if (ROW_ID != null) {
            stmt.bindLong(1, ROW_ID);
        }
        stmt.bindLong(2, entity.getROW_UID());
 
        Long ROW_DATE = entity.getROW_DATE();
        if (ROW_DATE != null) {
            stmt.bindLong(3, ROW_DATE);
        }
 
        Long ROW_DURING = entity.getDuring();
        if (ROW_DURING != null) {
            stmt.bindLong(4, ROW_DURING);
        }
        stmt.bindLong(5, entity.getROW_CATEGORY());
 
        Long ROW_LEVEL = entity.getROW_LEVEL();
        if (ROW_LEVEL != null) {
            stmt.bindLong(6, ROW_LEVEL);
        }
        stmt.bindLong(7, entity.getROW_DAY());
 
        String ROW_TOTAL_EXERCISE_COUNT = entity.getTotalExerciseCount();
        if (ROW_TOTAL_EXERCISE_COUNT != null) {
            stmt.bindString(8, ROW_TOTAL_EXERCISE_COUNT);
        }
 
        String ROW_TMP2 = entity.getROW_TMP2();
        if (ROW_TMP2 != null) {
            stmt.bindString(9, ROW_TMP2);
        }
 
        String ROW_TMP3 = entity.getROW_TMP3();
        if (ROW_TMP3 != null) {
            stmt.bindString(10, ROW_TMP3);
        }
 
        Long ROW_ENDTIME = entity.getEndTime();
        if (ROW_ENDTIME != null) {
            stmt.bindLong(11, ROW_ENDTIME);
        }
        stmt.bindLong(12, entity.getROW_CURR_EXERCISE());
        stmt.bindLong(13, entity.getROW_TOTAL_EXERCISE());
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Workout) entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset, giving null when it is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    public Workout readEntity(Cursor cursor, int offset) {
        // Constructor arguments are passed in column order. Nullable Long and String columns are
        // checked with isNull so that SQL NULL becomes Java null. The NOT NULL columns are read
        // with getInt directly.
        Workout entity = new Workout(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ROW_ID
            cursor.getInt(offset + 1), // ROW_UID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ROW_DATE
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // ROW_DURING
            cursor.getInt(offset + 4), // ROW_CATEGORY
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // ROW_LEVEL
            cursor.getInt(offset + 6), // ROW_DAY
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ROW_TOTAL_EXERCISE_COUNT
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ROW_TMP2
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ROW_TMP3
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // ROW_ENDTIME
            cursor.getInt(offset + 11), // ROW_CURR_EXERCISE
            cursor.getInt(offset + 12) // ROW_TOTAL_EXERCISE
        );
        return entity;
    }
     
    /**
     * Refreshes an existing Workout from the cursor using the same offsets as the constructor
     * form. The setters for during, temp1 and temp4 are setDuring, setTotalExerciseCount and
     * setEndTime.
     */
    public void readEntity(Cursor cursor, Workout entity, int offset) {
        entity.setROW_ID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setROW_UID(cursor.getInt(offset + 1));
        entity.setROW_DATE(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDuring(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setROW_CATEGORY(cursor.getInt(offset + 4));
        entity.setROW_LEVEL(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setROW_DAY(cursor.getInt(offset + 6));
        entity.setTotalExerciseCount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setROW_TMP2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setROW_TMP3(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEndTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setROW_CURR_EXERCISE(cursor.getInt(offset + 11));
        entity.setROW_TOTAL_EXERCISE(cursor.getInt(offset + 12));
     }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (Workout) entity, offset);
    }
    
    /**
     * Writes the rowid from the insert back as ROW_ID. Because _id is an INTEGER PRIMARY KEY, the
     * rowid is the key value.
     */
    public final Long updateKeyAfterInsert(Workout entity, long rowId) {
        entity.setROW_ID(rowId);
        return rowId;
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((Workout) entity, rowId);
    }
    
    /**
     * Returns null both for a null entity and for an entity without an id.
     */
    public Long getKey(Workout entity) {
        if(entity != null) {
            return entity.getROW_ID();
        } else {
            return null;
        }
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((Workout) entity);
    }

    /**
     * Does not guard against null: a null entity throws NullPointerException, unlike getKey.
     */
    public boolean hasKey(Workout entity) {
        return entity.getROW_ID() != null;
    }

    @Override
    public boolean hasKey(Object entity) {
        return hasKey((Workout) entity);
    }

    /**
     * Returning true lets the base class update loaded instances in place through
     * readEntity(Cursor, Workout, int).
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
