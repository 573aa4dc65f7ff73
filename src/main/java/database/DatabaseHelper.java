/*
 * Names a database, opens a writable connection to it and switches write-ahead logging on or off.
 */
package database;

import java.io.Closeable;

public interface DatabaseHelper extends Closeable {
    String getDatabaseName();

    DatabaseConnection getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
