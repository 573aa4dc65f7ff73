/*
 * Runs a caller's block against a TransactionRunner over a SqliteConnection, built on the p4.a_2
 * that the p4.c_2 held in connection.B returns from q0; close closes that same p4.c_2 object.
 */
package app.db.transaction;

import a7.p_2;

import e1.j;

import java.io.IOException;

public final class ConnectionHolder implements f4.b_2 {

    public final j connection;

    public ConnectionHolder(final j connection) {
        super();

        this.connection = connection;
    }

    @Override
    public void close() throws IOException {
        ((p4.c_2) connection.B).close();
    }

    /** Opens the writable database and runs the given block with a connection wrapping it. */
    @Override
    public Object d0(
            boolean isRead,
            p_2 block,
            Q6.c_2 completion) {
        final p4.c_2 factory =
                (p4.c_2) connection.B;

        final p4.a_2 sqliteDatabase = factory.q0();

        final SqliteConnection sqliteConnection =
                new SqliteConnection(sqliteDatabase);
        final TransactionRunner transactor =
                new  TransactionRunner(sqliteConnection);
        // Each call builds a fresh SqliteConnection and runner, and the block's return value goes
        // back to the caller unchanged.
        return block.invoke(transactor, completion);
    }
}
