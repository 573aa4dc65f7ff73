/*
 * Declares a closeable SQLite connection that compiles statements, runs queries, and begins, marks
 * successful, ends, checks and yields transactions, exclusive or not.
 */
package database;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {

    void beginTransaction();

    androidx.sqlite.db.SupportSQLiteStatement compileStatement(String sql);

    void endTransaction();

    boolean isOpen();

    Cursor query(SupportSQLiteQuery query);

    void setTransactionSuccessful();

    void beginTransactionNonExclusive();

    boolean inTransaction();

    void yieldIfContended();
}
