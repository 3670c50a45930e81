/*
 * Holds the database reference in a final field; it neither opens nor closes it.
 */
package sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps one open SQLiteDatabase.
 */
public final class DatabaseWrapper {
    public final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }
}
