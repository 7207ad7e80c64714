package workoutdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a workout database and creates its workout and RECENT_WORKOUT tables when missing.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    public static final int SCHEMA_VERSION = 1;

    public DbOpenHelper(Context context, String name) {
        super(context, name, null, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"workout\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"uid\" INTEGER NOT NULL ,"
                + "\"date\" INTEGER,"
                + "\"during\" INTEGER,"
                + "\"category\" INTEGER NOT NULL ,"
                + "\"level\" INTEGER,"
                + "\"day\" INTEGER NOT NULL ,"
                + "\"temp1\" TEXT,"
                + "\"temp2\" TEXT,"
                + "\"temp3\" TEXT,"
                + "\"temp4\" INTEGER,"
                + "\"temp5\" INTEGER NOT NULL ,"
                + "\"temp6\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE IF NOT EXISTS \"RECENT_WORKOUT\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"DAY\" INTEGER NOT NULL ,"
                + "\"LAST_TIME\" INTEGER,"
                + "\"WORKED_COUNT\" INTEGER NOT NULL ,"
                + "\"PROGRESS\" REAL,"
                + "\"LEFT_DAY_COUNT\" INTEGER NOT NULL ,"
                + "\"IS_DELETED\" INTEGER NOT NULL );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
