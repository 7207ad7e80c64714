/*
 * Exposes one SQLite table, "pedometer", through a ContentProvider whose authority is the package
 * name plus ".PROVIDER_STEP". onCreate registers the URI patterns, moves pedometer.db into
 * device-protected storage on Android 7 and later, and opens the single writable database that
 * every other method shares. If opening fails, database stays null and onCreate returns false.
 * Only the bare table URI (match code 1) is served. For any other URI, query, update and delete
 * throw IllegalArgumentException, insert throws SQLException, bulkInsert returns 0 and getType
 * returns an empty string.
 */
package com.zaldadex.pedometer.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.zaldadex.pedometer.data.DatabaseHelper;

public class PedometerProvider extends ContentProvider {
    public SQLiteDatabase database;

    public static Uri getUri(Context c) {
        StringBuilder builder = new StringBuilder("content://");
        builder.append(c.getPackageName());
        builder.append(".PROVIDER_STEP");
        return Uri.parse(builder.toString() + "/" + "pedometer");
    }

    /**
     * Filled in onCreate; until then, and for any URI it does not know, match returns NO_MATCH
     * (-1).
     */
    public final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int rv = 0;
        int i = uriMatcher.match(uri);
        if (i == 1) {
            // Every row goes into one transaction. A row whose insert returns -1 is skipped and
            // not counted, and the rest are still committed. For example, three values with one
            // failed insert return 2.
            database.beginTransaction();
            try {
                int count = 0;
                for (ContentValues value : values) {
                    long id = database.insert("pedometer", null, value);
                    if (id >= 0) {
                        count += 1;
                    }
                }
                database.setTransactionSuccessful();
                rv = count;
            } finally {
                // In finally so the transaction always ends: it commits when marked successful and
                // rolls back if an exception escaped the loop.
                database.endTransaction();
            }
        }
        return rv;
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        int i = uriMatcher.match(uri);
        int id;
        if (i == 1) {
            id = database.delete("pedometer", str, strArr);
        } else
            throw new IllegalArgumentException("This is an Unknown URI " + uri);
        return id;
    }

    @Override
    public String getType(Uri uri) {
        String rv = "";
        int i = uriMatcher.match(uri);
        if (i == 1) {
            rv = "pedometer";
        }
        return rv;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        long id = -1;
        int i = uriMatcher.match(uri);
        if (i == 1) {
            id = database.insert("pedometer", null, contentValues);
        }
        // id stays -1 for a URI that is not code 1, so an unknown URI and a failed insert both
        // throw here; a row id of 5 yields ".../pedometer/5".
        if (id < 0) throw new SQLException("Insertion Failed for URI :" + uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public boolean onCreate() {
        Context con = getContext();
        if (con != null) {
            String authority = con.getPackageName() + ".PROVIDER_STEP";
            uriMatcher.addURI(authority, "pedometer", 1);
            uriMatcher.addURI(authority, "pedometer/#", 2);
            Context dpCon = con;
            // Stays null below Android 7, and the log line prints it as such.
            Boolean move = null;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dpCon = con.createDeviceProtectedStorageContext();
                // Moves pedometer.db from credential-protected storage into device-protected
                // storage, which is readable before the first unlock. On failure only a warning is
                // logged, and the helper still opens the database in dpCon.
                move = dpCon.moveDatabaseFrom(con, "pedometer.db");
                if (!move) {
                    Log.w("PedometerProvider", "Failed to migrate shared preferences.");
                }
            }
            Log.d("Database", "onCreate move " + move + " con " + con + ", dpCon " + dpCon);

            DatabaseHelper dbHelper = new DatabaseHelper(dpCon, "pedometer.db", null, 1);
            try {
                // Creates or opens the database; any exception is logged and onCreate falls
                // through to return false.
                database = dbHelper.getWritableDatabase();
                return true;
            } catch (Exception e) {
                Log.d("Database", new StringBuilder("onCreate ").append(e.toString()).toString());
                e.printStackTrace();
            }
        } else {
            Log.d("Database", "onCreate con null");
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        int i = uriMatcher.match(uri);
        Cursor query;
        if (i == 1) {
            // No grouping or having clause; str2 is passed as the sort order.
            query = database.query("pedometer", strArr, str, strArr2, null, null, str2);
        }else {
            throw new IllegalArgumentException("This is an Unknown URI " + uri);
        }
        return query;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        int i = uriMatcher.match(uri);
        int update;
        if (i == 1) {
            update = database.update("pedometer", contentValues, str, strArr);
        }else {
            throw new IllegalArgumentException("This is an Unknown URI " + uri);
        }
        return update;
    }

}
