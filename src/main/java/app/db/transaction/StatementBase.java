package app.db.transaction;

import app.reflect.types.A_2;

public abstract class StatementBase implements o4.c_2 {
    public final p4.a_2 connection;
    public final String sql;
    public boolean closed;

    public  StatementBase(
            final p4.a_2 connection,
            final String sql) {
        super();

        this.connection = connection;
        this.sql = sql;
    }

    /**
     * Throws through A_2.S once closed is true; call it before any use of connection or sql.
     */
    public final void checkNotClosed() {
        if (closed) {
            A_2.S(21, "statement is closed");

            throw null;
        }
    }
}
