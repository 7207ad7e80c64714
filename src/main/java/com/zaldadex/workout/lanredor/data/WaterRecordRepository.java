/*
 * Declares the Room database for water records and a lazily built, process-wide instance stored in
 * a file named "water_record_db". getInstance reads the volatile field without a lock first, then
 * checks it again inside a synchronized block, so concurrent first callers build the database at
 * most once. The application context is passed to Room, so the instance keeps no reference to the
 * caller's activity.
 */
package com.zaldadex.workout.lanredor.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.preferences.WaterRecordDao;

public abstract class WaterRecordRepository extends RoomDatabase {
    public static volatile WaterRecordRepository instance;
    public static final Companion Companion = new Companion();
    private static final String DB_NAME = "water_record_db";

    /**
     * Supplies the DAO for the water records table; WaterRecordRepository_Impl implements it.
     */
    public abstract WaterRecordDao waterRecordDao();

    /** Companion.getInstance, for Kotlin callers (which see Companion as the nested class). */
    public static WaterRecordRepository getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public final WaterRecordRepository getInstance(Context context) {
            WaterRecordRepository waterRecordRepository = WaterRecordRepository.instance;
            if (waterRecordRepository != null) {
                return waterRecordRepository;
            }
            synchronized (this) {
                waterRecordRepository = WaterRecordRepository.instance;
                if (waterRecordRepository == null) {
                    waterRecordRepository = WaterRecordRepository.instance = Room.databaseBuilder(context.getApplicationContext(),
                            WaterRecordRepository.class, WaterRecordRepository.DB_NAME).build();
                }
            }
            return waterRecordRepository;
        }
    }
}
