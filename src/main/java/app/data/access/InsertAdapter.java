/*
 * Runs the shared statement with a WaterRecord's fields bound and returns the affected-row count,
 * releasing the statement afterwards.
 */
package app.data.access;

import com.zaldadex.workout.lanredor.data.WaterRecord;

public abstract class InsertAdapter<T> extends SharedSqlStatement {
    public InsertAdapter(Database database) {
        super(database);
    }

    public final int insertRecord(T entity) {
        sqlite.SqliteStatement statement = acquire();
        try {
            WaterRecord record = (WaterRecord) entity;
            // Positions follow the placeholders of the subclass's SQL; the date is bound at both 1
            // and 6.
            statement.bindValue(1, record.getDate());
            statement.bindValue(2, record.getDay());
            statement.bindValue(3, record.getDeleted());
            statement.bindValue(4, record.getCupSize());
            statement.bindValue(5, record.getCupUnit());
            statement.bindValue(6, record.getDate());

            return statement.executeUpdateDelete();
        } finally {
            // In finally, so the cached statement is freed even when binding or execution throws.
            release(statement);
        }
    }
}
