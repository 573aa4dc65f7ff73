/*
 * Continuation frame for MotionFlowCollector.emit. It holds the suspended call's saved state, and
 * when resumed it stores the result and re-enters emit with itself as the continuation.
 */
package app.export;

import app.ui.compose.MotionFlowCollector;

public final class FlowCollectorContinuation extends Q6.c_2 {
    public long offset;
    public Object result;
    public int stateBits;
    public final MotionFlowCollector this0;

    public FlowCollectorContinuation(MotionFlowCollector motionFlowCollector, O6.c_2 completion) {
        super(completion);
        this.this0 = motionFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Marks the call as resumed from this continuation.
        this.stateBits |= 0x80000000;
        return this.this0.emit(null, this);
    }
}
