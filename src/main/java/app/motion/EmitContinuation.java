/*
 * Carries the resume result and state label for MotionFlowCollector.emit across a suspension. When
 * resumed, invokeSuspend stores the result, sets the top bit of label and calls emit again with
 * this object.
 */
package app.motion;

import app.ui.compose.MotionFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MotionFlowCollector collector;

    public EmitContinuation(MotionFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
