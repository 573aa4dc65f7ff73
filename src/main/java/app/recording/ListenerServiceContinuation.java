/*
 * Resume frame for DralaVelListenerService.handleSessionSync. Once resumed it keeps the incoming
 * value in result and sets the label's sign bit. It then calls handleSessionSync on the held
 * service with a null argument and this frame, and returns the outcome as is.
 */
package app.recording;

import com.dralavel.app.sync.DralaVelListenerService;

/**
 * Suspend-state frame of {@link DralaVelListenerService#handleSessionSync}.
 */
public final class ListenerServiceContinuation extends Q6.ContinuationImpl {
    public Object result;
    public int label;
    public final DralaVelListenerService service;

    public ListenerServiceContinuation(DralaVelListenerService service, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int i = DralaVelListenerService.DEFAULT_FLAGS;
        return this.service.handleSessionSync(null, this);
    }
}
