package database;

import android.database.Cursor;

import naventries.NavBackStackEntry;

import java.io.Closeable;

/**
 * Database connection with transaction control. Closing it goes through Closeable.
 */
public interface DatabaseConnection extends Closeable {

    void beginTransaction();

    dbstatement.CompiledStatement compileStatement(String sql);

    void endTransaction();

    boolean isOpen();

    Cursor query(NavBackStackEntry query);

    void setTransactionSuccessful();

    void beginTransactionNonExclusive();

    boolean inTransaction();

    void yieldIfContended();
}
