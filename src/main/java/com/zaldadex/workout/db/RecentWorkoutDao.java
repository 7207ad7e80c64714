/*
 * Maps RecentWorkout objects to and from rows of the RECENT_WORKOUT table for greenDAO. The two
 * bindValues overloads write an entity's seven fields into insert or update statements. The
 * readEntity overloads and readKey read those fields back from a cursor. After an insert,
 * updateKeyAfterInsert stores the new row id as the workoutId key. Every method uses the ordinal
 * order declared in Properties, so adding or moving a field means changing all of them together.
 */
package com.zaldadex.workout.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zaldadex.workout.data.model.RecentWorkout;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDaoSession;

public class RecentWorkoutDao extends AbstractDao<Object, Object> {
  public static final String TABLENAME = "RECENT_WORKOUT";

  public RecentWorkoutDao(DaoConfig config, AbstractDaoSession session) {
    super(config, session);
  }

  @Override
  public void bindValues(SQLiteStatement statement, Object entity) {
    RecentWorkout workout = (RecentWorkout) entity;
    // Bindings are cleared first because nullable fields are skipped when null. Without this, a
    // reused statement would keep the previous entity's value in that slot instead of NULL.
    statement.clearBindings();
    Long value = workout.getWorkoutId();
    if (value != null) {
      // Bind indexes are 1-based, one more than the matching Properties ordinal.
      statement.bindLong(1, value.longValue());
    }
    statement.bindLong(2, workout.getDay());
    value = workout.getLastTime();
    if (value != null) {
      statement.bindLong(3, value.longValue());
    }
    statement.bindLong(4, workout.getWorkedCount());
    Float progress = workout.getProgress();
    if (progress != null) {
      // The float progress is widened to a double. A null progress leaves the column NULL.
      statement.bindDouble(5, progress.floatValue());
    }
    statement.bindLong(6, workout.getLeftDayCount());
    long deleted;
    // Stored as 1 or 0. readEntity treats any nonzero value as true.
    if (workout.getIsDeleted()) {
      deleted = 1L;
    } else {
      deleted = 0L;
    }
    statement.bindLong(7, deleted);
  }

  @Override
  public void bindValues(DatabaseStatement wrapper, Object entity) {
    RecentWorkout workout = (RecentWorkout) entity;
    ((SQLiteStatement) wrapper.getRawStatement()).clearBindings();
    Long value = workout.getWorkoutId();
    if (value != null) {
      wrapper.bindLong(1, value.longValue());
    }
    wrapper.bindLong(2, workout.getDay());
    value = workout.getLastTime();
    if (value != null) {
      wrapper.bindLong(3, value.longValue());
    }
    wrapper.bindLong(4, workout.getWorkedCount());
    Float progress = workout.getProgress();
    if (progress != null) {
      ((SQLiteStatement) wrapper.getRawStatement())
          .bindDouble(5, progress.floatValue());
    }
    wrapper.bindLong(6, workout.getLeftDayCount());
    long deleted;
    if (workout.getIsDeleted()) {
      deleted = 1L;
    } else {
      deleted = 0L;
    }
    wrapper.bindLong(7, deleted);
  }

  @Override
  public Object getKey(Object entity) {
    RecentWorkout workout = (RecentWorkout) entity;
    Long key;
    // Returns null both for a null entity and for one that has not been inserted yet.
    if (workout != null) {
      key = workout.getWorkoutId();
    } else {
      key = null;
    }
    return key;
  }

  @Override
  public Object readEntity(Cursor cursor, int offset) {
    Long workoutId;
    // Columns are read starting at offset, so these fields may follow other columns in the row.
    // The values are passed in the RecentWorkout constructor's parameter order, with the last two
    // read inline.
    if (cursor.isNull(offset + 0)) {
      workoutId = null;
    } else {
      workoutId = Long.valueOf(cursor.getLong(offset + 0));
    }
    int day = cursor.getInt(offset + 1);
    Long lastTime;
    if (cursor.isNull(offset + 2)) {
      lastTime = null;
    } else {
      lastTime = Long.valueOf(cursor.getLong(offset + 2));
    }
    int workedCount = cursor.getInt(offset + 3);
    Float progress;
    if (cursor.isNull(offset + 4)) {
      progress = null;
    } else {
      progress = Float.valueOf(cursor.getFloat(offset + 4));
    }
    return new RecentWorkout(workoutId, day, lastTime, workedCount, progress,
        cursor.getInt(offset + 5), cursor.getShort(offset + 6) != 0);
  }

  @Override
  public Object readKey(Cursor cursor, int offset) {
    Long key;
    // Only the key column at offset is read.
    if (cursor.isNull(offset + 0)) {
      key = null;
    } else {
      key = Long.valueOf(cursor.getLong(offset + 0));
    }
    return key;
  }

  @Override
  public void readEntity(Cursor cursor, Object entity, int offset) {
    // Fills an existing instance in place, using the same column mapping as the constructing
    // readEntity.
    RecentWorkout workout = (RecentWorkout) entity;
    workout.setWorkoutId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    workout.setDay(cursor.getInt(offset + 1));
    workout.setLastTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    workout.setWorkedCount(cursor.getInt(offset + 3));
    workout.setProgress(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
    workout.setLeftDayCount(cursor.getInt(offset + 5));
    workout.setIsDeleted(cursor.getShort(offset + 6) != 0);
  }

  @Override
  public boolean hasKey(Object entity) {
    // A null workoutId means the entity has no row yet.
    return ((RecentWorkout) entity).getWorkoutId() != null;
  }

  @Override
  public boolean isEntityUpdateable() {
    return true;
  }

  @Override
  public Object updateKeyAfterInsert(Object entity, long rowId) {
    ((RecentWorkout) entity).setWorkoutId(Long.valueOf(rowId));
    return Long.valueOf(rowId);
  }

  /**
   * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a column
   * name. The ordinal is the cursor offset readEntity adds. Some properties are set inline and the
   * rest in the static block; all are set before the class is first used.
   */
  public static class Properties {
    public static final Property Day;
    public static final Property IsDeleted = new Property(6, boolean.class, "isDeleted", false,
        "IS_DELETED");
    public static final Property LastTime = new Property(2, Long.class, "lastTime", false,
        "LAST_TIME");
    public static final Property LeftDayCount;
    public static final Property Progress = new Property(4, Float.class, "progress", false,
        "PROGRESS");
    public static final Property WorkedCount = new Property(3, Integer.TYPE, "workedCount",
        false, "WORKED_COUNT");
    public static final Property WorkoutId;

    static {
      LeftDayCount = new Property(5, Integer.TYPE, "leftDayCount", false, "LEFT_DAY_COUNT");
      // The only primary key, stored in the _id column.
      WorkoutId = new Property(0, Long.class, "workoutId", true, "_id");
      Day = new Property(1, Integer.TYPE, "day", false, "DAY");
    }
  }
}
