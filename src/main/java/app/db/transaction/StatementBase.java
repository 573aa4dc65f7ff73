package app.db.transaction;

import androidx.sqlite.SQLite;

public abstract class StatementBase implements androidx.sqlite.SQLiteStatement {
    public final androidx.sqlite.db.SupportSQLiteDatabase connection;
    public final String sql;
    public boolean closed;

    public  StatementBase(
            final androidx.sqlite.db.SupportSQLiteDatabase connection,
            final String sql) {
        super();

        this.connection = connection;
        this.sql = sql;
    }

    /**
     * Throws through SQLite.throwSQLiteException once closed is true; call it before any use of connection or sql.
     */
    public final void checkNotClosed() {
        if (closed) {
            SQLite.throwSQLiteException(21, "statement is closed");

            throw null;
        }
    }
}
