/*
 * Keeps one compiled statement for reuse: acquire hands it to one caller at a time and compiles a
 * throwaway statement for anyone else, and release frees the shared one. Each acquire must be
 * paired with release, or every later call compiles a new statement.
 */
package app.data.access;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSqlStatement {
    public volatile sqlite.SqliteStatement cachedStatement;

    public final Database database;

    public final AtomicBoolean inUse = new AtomicBoolean(false);

    public SharedSqlStatement(Database database) {
        this.database = database;
    }

    public sqlite.SqliteStatement acquire() {
        database.assertNotMainThread();
        sqlite.SqliteStatement currentStatement;
        if (inUse.compareAndSet(false, true)) {
            if (cachedStatement == null) cachedStatement = createStatement();
            currentStatement = cachedStatement; 
        } else {
            currentStatement = createStatement();
        }
        return currentStatement;
    }

    public final sqlite.SqliteStatement createStatement() {
        String sql = createSql();
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        return database.openHelper.openTransaction().compileStatement(sql);
    }

    public abstract String createSql();

    public void release(sqlite.SqliteStatement statement) {
        // Statements compiled for concurrent callers are not the cached one, so releasing them
        // leaves the flag untouched.
        if (statement == cachedStatement) inUse.set(false);
    }
}
