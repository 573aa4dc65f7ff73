/*
 * Resume frame for DralaVelListenerService.handleStateMessage that can also hold a
 * RecordingStateRequest across a suspension. On resume it stores the value and sets the sign bit
 * of label. It re-enters handleStateMessage with two nulls and this frame, and returns its result
 * unchanged.
 */
package app.recording;

import com.dralavel.app.sync.DralaVelListenerService;
import com.dralavel.shared.sync.RecordingStateRequest;

/**
 * Suspend-state frame of {@link DralaVelListenerService#handleStateMessage}.
 */
public final class RecordingStateContinuation extends Q6.ContinuationImpl {
    public RecordingStateRequest request;
    public Object result;
    public int label;
    public final DralaVelListenerService service;

    public RecordingStateContinuation(DralaVelListenerService service, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int i = DralaVelListenerService.DEFAULT_FLAGS;
        return this.service.handleStateMessage(null, null, this);
    }
}
