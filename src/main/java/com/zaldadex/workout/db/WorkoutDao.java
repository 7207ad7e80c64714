/*
 * Maps Workout objects to and from rows of the workout table through greenDAO. bindValues writes
 * thirteen fields into insert or update statements. readEntity and readKey rebuild objects from a
 * cursor, and updateKeyAfterInsert stores the new row id in ROW_ID. Several fields live in columns
 * whose names differ from the field: the exercise count string goes to temp1, the end time to
 * temp4, and the current and total exercise numbers to temp5 and temp6. Bind index, cursor offset
 * and Properties ordinal must stay in the same order across every method.
 */
package com.zaldadex.workout.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zaldadex.workout.data.model.Workout;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDaoSession;

public class WorkoutDao extends AbstractDao<Object, Object> {
  public static final String TABLENAME = "workout";

  public WorkoutDao(DaoConfig config, AbstractDaoSession session) {
    super(config, session);
  }

  @Override
  public void bindValues(SQLiteStatement statement, Object entity) {
    Workout workout = (Workout) entity;
    // Clearing matters because nullable Long and String fields are skipped when null. A reused
    // statement would otherwise keep the prior entity's value in that slot instead of NULL.
    statement.clearBindings();
    Long value = workout.getROW_ID();
    if (value != null) {
      statement.bindLong(1, value.longValue());
    }
    // Primitive fields (uid, category, day, current and total exercise) are always bound. Only the
    // boxed Long and String fields can be left NULL.
    statement.bindLong(2, workout.getROW_UID());
    value = workout.getROW_DATE();
    if (value != null) {
      statement.bindLong(3, value.longValue());
    }
    value = workout.getROW_DURING();
    if (value != null) {
      statement.bindLong(4, value.longValue());
    }
    statement.bindLong(5, workout.getROW_CATEGORY());
    value = workout.getROW_LEVEL();
    if (value != null) {
      statement.bindLong(6, value.longValue());
    }
    statement.bindLong(7, workout.getROW_DAY());
    // The total exercise count is held as a string in column 8 (temp1), separate from the int
    // ROW_TOTAL_EXERCISE in column 13.
    String str = workout.getROW_TOTAL_EXERCISE_COUNT();
    if (str != null) {
      statement.bindString(8, str);
    }
    str = workout.getROW_TMP2();
    if (str != null) {
      statement.bindString(9, str);
    }
    str = workout.getROW_TMP3();
    if (str != null) {
      statement.bindString(10, str);
    }
    // The end time goes into column 11, which the table names temp4.
    value = workout.getROW_ENDTIME();
    if (value != null) {
      statement.bindLong(11, value.longValue());
    }
    statement.bindLong(12, workout.getROW_CURR_EXERCISE());
    statement.bindLong(13, workout.getROW_TOTAL_EXERCISE());
  }

  @Override
  public void bindValues(DatabaseStatement wrapper, Object entity) {
    Workout workout = (Workout) entity;
    ((SQLiteStatement) wrapper.getRawStatement()).clearBindings();
    Long value = workout.getROW_ID();
    if (value != null) {
      wrapper.bindLong(1, value.longValue());
    }
    wrapper.bindLong(2, workout.getROW_UID());
    value = workout.getROW_DATE();
    if (value != null) {
      wrapper.bindLong(3, value.longValue());
    }
    value = workout.getROW_DURING();
    if (value != null) {
      wrapper.bindLong(4, value.longValue());
    }
    wrapper.bindLong(5, workout.getROW_CATEGORY());
    value = workout.getROW_LEVEL();
    if (value != null) {
      wrapper.bindLong(6, value.longValue());
    }
    wrapper.bindLong(7, workout.getROW_DAY());
    String str = workout.getROW_TOTAL_EXERCISE_COUNT();
    if (str != null) {
      wrapper.bindString(8, str);
    }
    str = workout.getROW_TMP2();
    if (str != null) {
      wrapper.bindString(9, str);
    }
    str = workout.getROW_TMP3();
    if (str != null) {
      wrapper.bindString(10, str);
    }
    value = workout.getROW_ENDTIME();
    if (value != null) {
      wrapper.bindLong(11, value.longValue());
    }
    wrapper.bindLong(12, workout.getROW_CURR_EXERCISE());
    wrapper.bindLong(13, workout.getROW_TOTAL_EXERCISE());
  }

  @Override
  public Object getKey(Object entity) {
    Workout workout = (Workout) entity;
    Long key;
    // Returns null both for a null entity and for a workout that has no ROW_ID yet.
    if (workout != null) {
      key = workout.getROW_ID();
    } else {
      key = null;
    }
    return key;
  }

  @Override
  public Object readEntity(Cursor cursor, int offset) {
    Long id;
    // Each column is read at offset plus its Properties ordinal, so the row may carry other
    // columns before these. Nullable columns are checked with isNull first so that NULL becomes a
    // null reference instead of a number.
    if (cursor.isNull(offset + 0)) {
      id = null;
    } else {
      id = Long.valueOf(cursor.getLong(offset + 0));
    }
    int uid = cursor.getInt(offset + 1);
    Long date;
    if (cursor.isNull(offset + 2)) {
      date = null;
    } else {
      date = Long.valueOf(cursor.getLong(offset + 2));
    }
    Long during;
    if (cursor.isNull(offset + 3)) {
      during = null;
    } else {
      during = Long.valueOf(cursor.getLong(offset + 3));
    }
    int category = cursor.getInt(offset + 4);
    Long level;
    if (cursor.isNull(offset + 5)) {
      level = null;
    } else {
      level = Long.valueOf(cursor.getLong(offset + 5));
    }
    int day = cursor.getInt(offset + 6);
    // Columns 7 to 9 (temp1, temp2, temp3) are strings and may be NULL.
    String str1;
    if (cursor.isNull(offset + 7)) {
      str1 = null;
    } else {
      str1 = cursor.getString(offset + 7);
    }
    String str2;
    if (cursor.isNull(offset + 8)) {
      str2 = null;
    } else {
      str2 = cursor.getString(offset + 8);
    }
    String str3;
    if (cursor.isNull(offset + 9)) {
      str3 = null;
    } else {
      str3 = cursor.getString(offset + 9);
    }
    Long endTime;
    if (cursor.isNull(offset + 10)) {
      endTime = null;
    } else {
      endTime = Long.valueOf(cursor.getLong(offset + 10));
    }
    // Arguments follow the Workout constructor's parameter order. The last two ints are read
    // inline from offsets 11 and 12 (temp5 and temp6).
    return new Workout(id, uid, date, during, category, level, day, str1, str2, str3,
        endTime, cursor.getInt(offset + 11),
        cursor.getInt(offset + 12));
  }

  @Override
  public Object readKey(Cursor cursor, int offset) {
    Long key;
    // Reads only the ROW_ID column and returns null when it is NULL.
    if (cursor.isNull(offset + 0)) {
      key = null;
    } else {
      key = Long.valueOf(cursor.getLong(offset + 0));
    }
    return key;
  }

  @Override
  public void readEntity(Cursor cursor, Object entity, int offset) {
    // Overwrites every field of an existing Workout in place, using the same offsets as the
    // constructing readEntity.
    Workout workout = (Workout) entity;
    workout.setROW_ID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    workout.setROW_UID(cursor.getInt(offset + 1));
    workout.setROW_DATE(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    workout.setROW_DURING(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    workout.setROW_CATEGORY(cursor.getInt(offset + 4));
    workout.setROW_LEVEL(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    workout.setROW_DAY(cursor.getInt(offset + 6));
    workout.setROW_TOTAL_EXERCISE_COUNT(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    workout.setROW_TMP2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    workout.setROW_TMP3(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    workout.setROW_ENDTIME(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    workout.setROW_CURR_EXERCISE(cursor.getInt(offset + 11));
    workout.setROW_TOTAL_EXERCISE(cursor.getInt(offset + 12));
  }

  @Override
  public boolean hasKey(Object entity) {
    // A null ROW_ID marks a workout that has not been inserted.
    return ((Workout) entity).getROW_ID() != null;
  }

  @Override
  public boolean isEntityUpdateable() {
    return true;
  }

  @Override
  public Object updateKeyAfterInsert(Object entity, long rowId) {
    ((Workout) entity).setROW_ID(Long.valueOf(rowId));
    // The row id from the insert is first placed in ROW_ID, then returned as the key that greenDAO
    // associates with the entity.
    return Long.valueOf(rowId);
  }

  /**
   * Each Property gives an ordinal, a Java type, a field name, a primary-key flag and the database
   * column name. Column names here are lower case, and several map to temp columns. Some
   * properties are assigned inline and the rest in the static block; all are set before first use.
   */
  public static class Properties {
    public static final Property ROW_CATEGORY;
    public static final Property ROW_CURR_EXERCISE;
    public static final Property ROW_DATE = new Property(2, Long.class, "ROW_DATE", false, "date");
    public static final Property ROW_DAY;
    public static final Property ROW_DURING = new Property(3, Long.class, "ROW_DURING", false,
        "during");
    public static final Property ROW_ENDTIME = new Property(10, Long.class, "ROW_ENDTIME", false,
        "temp4");
    public static final Property ROW_ID;
    public static final Property ROW_LEVEL = new Property(5, Long.class, "ROW_LEVEL", false,
        "level");
    public static final Property ROW_TMP2 = new Property(8, String.class, "ROW_TMP2", false,
        "temp2");
    public static final Property ROW_TMP3 = new Property(9, String.class, "ROW_TMP3", false,
        "temp3");
    public static final Property ROW_TOTAL_EXERCISE;
    public static final Property ROW_TOTAL_EXERCISE_COUNT = new Property(7, String.class,
        "ROW_TOTAL_EXERCISE_COUNT", false, "temp1");
    public static final Property ROW_UID;

    static {
      // ROW_ID is the only primary key, stored in the _id column.
      ROW_ID = new Property(0, Long.class, "ROW_ID", true, "_id");
      ROW_UID = new Property(1, Integer.TYPE, "ROW_UID", false, "uid");
      ROW_CATEGORY = new Property(4, Integer.TYPE, "ROW_CATEGORY", false, "category");
      ROW_DAY = new Property(6, Integer.TYPE, "ROW_DAY", false, "day");
      // The current and total exercise counts are ints stored in the temp5 and temp6 columns.
      ROW_CURR_EXERCISE = new Property(11, Integer.TYPE, "ROW_CURR_EXERCISE", false, "temp5");
      ROW_TOTAL_EXERCISE = new Property(12, Integer.TYPE, "ROW_TOTAL_EXERCISE", false, "temp6");
    }
  }
}
