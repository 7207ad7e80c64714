/*
 * Implements the water-record database: it creates and validates a single `water_records` table
 * keyed by `date`, sets up Room's open helper and invalidation tracker, and hands out one lazily
 * built WaterRecordDaoImpl. createOpenHelper supplies the schema callbacks that RoomOpenHelper
 * runs when the file is created, opened or migrated. onOpen stores the open database and starts
 * invalidation tracking before any registered callback runs. The schema is version 1, with no
 * automatic migrations and no type converters.
 */
package com.zaldadex.workout.lanredor.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.preferences.WaterRecordDao;
import app.preferences.WaterRecordDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class WaterRecordRepository_Impl extends WaterRecordRepository {
    /**
     * Volatile so that the unlocked read in waterRecordDao sees a fully published DAO.
     */
    public volatile WaterRecordDao _waterRecordDao;

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, because the SQL below runs synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Only rows are deleted; the table and its schema stay in place.
            db.execSQL("DELETE FROM `water_records`");
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the delete succeeded: a full WAL checkpoint is taken, and VACUUM
            // runs only when no outer transaction is open, since SQLite cannot vacuum inside a
            // transaction.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Tracks changes to `water_records` only; the two empty maps mean there are no shadow
        // tables and no views.
        return new InvalidationTracker(this, hashMap, hashMap2, "water_records");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfig) {
        // The 1 given here is the schema version that RoomOpenHelper compares with the version
        // stored in the database file.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfig, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // `date` is the primary key, so at most one row exists per date value; all five
                // columns are NOT NULL integers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `water_records` (`date` INTEGER NOT NULL, `day` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `cup_size` INTEGER NOT NULL, `cup_unit` INTEGER NOT NULL, PRIMARY KEY(`date`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash so a later open can check that the file matches this
                // schema; the same hash is passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc5020622f99133db469523f1e706149')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Dropping the table removes every stored record.
                db.execSQL("DROP TABLE IF EXISTS `water_records`");
                List<RoomDatabase.Callback> res_list = WaterRecordRepository_Impl.this.mCallbacks;
                if (res_list != null) {
                    int size = res_list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(WaterRecordRepository_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> res_list = WaterRecordRepository_Impl.this.mCallbacks;
                if (res_list != null) {
                    int size = res_list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(WaterRecordRepository_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database reference and invalidation tracking are set up before the
                // registered callbacks run, so those callbacks see a ready instance.
                WaterRecordRepository_Impl.this.mDatabase = db;
                WaterRecordRepository_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> res_list = WaterRecordRepository_Impl.this.mCallbacks;
                if (res_list != null) {
                    int size = res_list.size();
                    for (int i = 0; i < size; i++) {
                        WaterRecordRepository_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Full-text sync triggers are removed before any migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each column is described by its name, SQLite type, not-null flag and primary-key
                // position, which is 1 only for `date`.
                HashMap hashMap = new HashMap(5);
                hashMap.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, 1));
                hashMap.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
                hashMap.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                hashMap.put("cup_size", new TableInfo.Column("cup_size", "INTEGER", true, 0, null, 1));
                hashMap.put("cup_unit", new TableInfo.Column("cup_unit", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("water_records", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(db, "water_records");
                // Compares the expected table with the one TableInfo reads from the file; any
                // difference in columns, types or keys fails validation, and the message shows
                // both versions.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "water_records(com.zaldadex.workout.lanredor.data.WaterRecord).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "cc5020622f99133db469523f1e706149", "558cda2a363f3d4b39668970801d4447");
        Context context = databaseConfig.context;
        String name = databaseConfig.name;
        // A null context fails here, before any helper is built.
        if (!(context != null)) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name)
                .callback(openHelper)
                .build();
        // The SQLite helper comes from the configured factory, with RoomOpenHelper as its
        // callback, so the delegate methods above run when the file is opened.
        return databaseConfig.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // An empty list: this database has no automatic migrations.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(WaterRecordDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public WaterRecordDao waterRecordDao() {
        WaterRecordDao dao;
        // Double-checked lazy creation: later calls return without locking, and the re-check
        // inside the lock ensures only one DAO is built per database instance.
        if (this._waterRecordDao != null) {
            return this._waterRecordDao;
        }
        synchronized (this) {
            if (this._waterRecordDao == null) {
                this._waterRecordDao = new WaterRecordDaoImpl(this);
            }
            dao = this._waterRecordDao;
        }
        return dao;
    }
}
