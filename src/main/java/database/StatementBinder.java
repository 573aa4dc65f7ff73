/*
 * Binds values to statement parameters by index; bindDouble and bindBlob take the value first,
 * while bindLong and bindString take the index first.
 */
package database;

import java.io.Closeable;

public interface StatementBinder extends Closeable {
    void bindDouble(double value, int index);

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindBlob(byte[] value, int index);

    void bindString(int index, String value);
}
