/*
 * Keeps the state of TransactionRunner.e between resumptions in result, label, session and owner;
 * invokeSuspend stores the incoming result and re-enters e with this object.
 */
package app.db.transaction;

public final class TransactionContinuation extends Q6.c_2 {

    public java.lang.Object result;
    public int label;
    public p4.a_2 session;
    public final TransactionRunner executor;
    public TransactionRunner owner;

    public TransactionContinuation(
            final TransactionRunner executor,
            final Q6.c_2 completion) {

        super(completion);

        this.executor = executor;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its low bits as they were.
        label |= Integer.MIN_VALUE;

        return executor.e(null, null, this);
    }
}
