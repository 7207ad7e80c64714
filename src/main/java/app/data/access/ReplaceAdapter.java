/*
 * Executes the shared statement after a subclass binds an entity into it, and releases the
 * statement in finally even when binding or execution throws.
 */
package app.data.access;

public abstract class ReplaceAdapter<T> extends SharedSqlStatement {
    public ReplaceAdapter(Database database) {
        super(database);
    }

    public final void replaceRecord(T entity) {
        sqlite.SqliteStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.execute();
        } finally {
            release(statement);
        }
    }

    public abstract void bind(sqlite.SqliteStatement statement, T entity);
}
