/*
 * Continuation frame for a suspending Room database call. It keeps the call's state, such as the
 * database, the collector and flags, across suspension. On resume it stores the result, sets the
 * label's sign bit per the Kotlin coroutine convention, and calls DBUtil.performSuspending again
 * with itself as the continuation.
 */
package app.coroutine;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class SuspendStateMachine extends ContinuationImpl {
    public Function1 collector;
    public int label;
    public Object result;
    public RoomDatabase scope;
    public boolean started;
    public boolean canceled;

    public SuspendStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the label so the suspend function knows it is being resumed
        this.label |= Integer.MIN_VALUE;
        return DBUtil.performSuspending(null, false, false, null, this);
    }
}
