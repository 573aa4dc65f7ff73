/*
 * Bridges a flow into RecordingStateBroadcaster: each emitted value goes to one of the
 * broadcaster's static handlers, picked by the kind set at construction. Kind 0 casts the value to
 * RecordingStatus and applies it. Any other kind casts it to RecordingStateRequest and answers it.
 */
package app.recording;

import app.camera.session.RecordingStatus;
import com.dralavel.shared.sync.RecordingStateRequest;

/**
 * Forwards collected values to the broadcaster: recording states in mode 0,
 * state requests otherwise.
 */
public final class SyncFlowCollector implements q7.FlowCollector {
    /**
     * 0 selects applyRecordingState and every other value selects answerStateQuery. If the emitted
     * value's type does not match the kind, the cast fails with ClassCastException.
     */
    public final int kind;

    public final RecordingStateBroadcaster coordinator;

    public SyncFlowCollector(RecordingStateBroadcaster broadcaster, int i) {
        this.kind = i;
        this.coordinator = broadcaster;
    }

    @Override
    public final Object emit(Object value, O6.Continuation continuation) {
        int i = this.kind;
        RecordingStateBroadcaster broadcaster = this.coordinator;
        switch (i) {
            case 0:
                Object applyRecordingState = RecordingStateBroadcaster.applyRecordingState(broadcaster, (RecordingStatus) value, continuation);
                // A finished call yields Unit whatever the handler returned; only the suspension
                // marker is passed through.
                if (applyRecordingState != P6.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return K6.Unit.INSTANCE;
                }
                return applyRecordingState;
            default:
                // Same rule as the branch above: a completed answer becomes Unit, and only the
                // suspension marker is returned as is.
                Object answerStateQuery = RecordingStateBroadcaster.answerStateQuery(broadcaster, (RecordingStateRequest) value, continuation);
                if (answerStateQuery != P6.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return K6.Unit.INSTANCE;
                }
                return answerStateQuery;
        }
    }
}
