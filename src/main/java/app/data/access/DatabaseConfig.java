/*
 * Holds the settings a database is built with, all fixed at construction. The constructor stores
 * most arguments as given, turns the invalidation intent into a flag, and replaces null
 * type-converter and auto-migration lists with empty lists. isMigrationRequired answers from two
 * of the stored flags.
 */
package app.data.access;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import migration.AutoMigrationSpec;

public class DatabaseConfig {

    public final sqlite.OpenHelper.Factory driverFactory;
    public final Context context;
    public final String name;

    public final Database.Callback callback;
    public final List<Database.Migration> migrations;
    public final boolean allowDestructiveMigration;
    public final int version;

    public final Executor queryExecutor;
    public final Executor transactionExecutor;

    public final boolean multiInstanceEnabled;

    public final boolean allowMainThreadQueries;
    public final boolean requireMigration;

    public final List<Object> typeConverters;
    public final List<AutoMigrationSpec> autoMigrationSpecs;

    @SuppressLint("LambdaLast")
    public DatabaseConfig(
            Context context,
            String name,
            sqlite.OpenHelper.Factory factory,
            Database.Callback callback,
            List migrations,
            boolean allowDestructiveMigration,
            int version,
            Executor queryExecutor,
            Executor transactionExecutor,
            Intent multiInstanceInvalidationIntent,
            boolean allowMainThreadQueries,
            boolean requireMigration,
            Set migrationNotRequiredFrom,
            String copyFromAssetPath,
            File copyFromFile,
            Callable callable,
            List typeConverters,
            List autoMigrationSpecs) {
        this.driverFactory = factory;
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.migrations = migrations;
        this.allowDestructiveMigration = allowDestructiveMigration;
        this.version = version;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        // Only the presence of the intent is kept: any non-null intent enables multi-instance
        // mode.
        this.multiInstanceEnabled = multiInstanceInvalidationIntent != null;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.requireMigration = requireMigration;
        // Null lists become immutable empty lists, so readers can iterate both without null checks
        // but cannot add to them.
        this.typeConverters = typeConverters == null ? Collections.<Object>emptyList() : typeConverters;
        this.autoMigrationSpecs = autoMigrationSpecs == null ? Collections.<AutoMigrationSpec>emptyList() : autoMigrationSpecs;
    }

    /**
     * Returns true only when allowMainThreadQueries is set and it is not the case that oldVersion
     * exceeds newVersion while requireMigration is set. With both flags set, going from 3 to 2
     * gives false and from 1 to 2 gives true; with allowMainThreadQueries clear, every pair gives
     * false.
     */
    public boolean isMigrationRequired(int oldVersion, int newVersion) {
        boolean isMigrationRequired = !(oldVersion > newVersion && this.requireMigration);
        return isMigrationRequired && this.allowMainThreadQueries;
    }

}
