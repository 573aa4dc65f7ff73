/*
 * Stands in for a real recorder by moving one state flow between IDLE, RECORDING and ERROR: start
 * sets RECORDING, stopAndGetPcm and cancel both set IDLE, and simulateError sets ERROR. Elapsed
 * seconds live in a separate flow that only simulateElapsed changes, so start, stop and cancel
 * never reset or advance it.
 */
package com.galvotix.xraykit;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Fake VoiceRecorderProvider: counts calls, lets the caller drive the
 * recording state and elapsed seconds, and returns a preset PCM buffer.
 */
public final class FakeVoiceRecorderProvider implements VoiceRecorderProvider {
    public static final int $stable = 8;
    private final StateFlow elapsedSeconds;
    private final MutableStateFlow _elapsedSeconds;
    private int cancelCallCount;
    private final StateFlow state;
    private final MutableStateFlow _state = StateFlowKt.MutableStateFlow(VoiceRecordingState.IDLE);
    /**
     * Null until setPcmToReturn is called; stopAndGetPcm hands back this same array reference, so
     * changes made to the array after setting it are seen by the code under test.
     */
    private byte[] pcmToReturn;
    private int startCallCount;
    private int stopCallCount;

    public FakeVoiceRecorderProvider() {
        Integer initialSeconds = 0;
        // Callers only get the read-only wrappers, never the MutableStateFlow holders the fake mutates.
        this.state = FlowKt.asStateFlow(this._state);
        this._elapsedSeconds = StateFlowKt.MutableStateFlow(initialSeconds);
        this.elapsedSeconds = FlowKt.asStateFlow(this._elapsedSeconds);
    }

    public final int getCancelCallCount() {
        return this.cancelCallCount;
    }

    @Override
    public StateFlow getElapsedSeconds() {
        return this.elapsedSeconds;
    }

    public final byte[] getPcmToReturn() {
        return this.pcmToReturn;
    }

    public final int getStartCallCount() {
        return this.startCallCount;
    }

    @Override
    public StateFlow getState() {
        return this.state;
    }

    public final int getStopCallCount() {
        return this.stopCallCount;
    }

    @Override
    public void cancel() {
        this.cancelCallCount++;
        this._state.setValue(VoiceRecordingState.IDLE);
    }

    public final void setPcmToReturn(byte[] pcmToReturn) {
        this.pcmToReturn = pcmToReturn;
    }

    /**
     * Any int is published as it is, including negatives or values past the maxSeconds given to
     * start.
     */
    public final void simulateElapsed(int seconds) {
        MutableStateFlow elapsedFlow = this._elapsedSeconds;
        Integer value = Integer.valueOf(seconds);
        MutableStateFlow mutableFlow = elapsedFlow;
        mutableFlow.getClass();
        mutableFlow.setValue(value);
    }

    public final void simulateError() {
        this._state.setValue(VoiceRecordingState.ERROR);
    }

    /**
     * Returns Unit at once without suspending; maxSeconds is ignored, so reaching the limit
     * changes nothing here.
     */
    @Override
    public Object start(int maxSeconds, Continuation $completion) {
        this.startCallCount++;
        this._state.setValue(VoiceRecordingState.RECORDING);
        return Unit.INSTANCE;
    }

    /**
     * Sets IDLE whatever the current state, so a stop after simulateError or without a prior start
     * still counts and returns the preset buffer.
     */
    @Override
    public Object stopAndGetPcm(Continuation $completion) {
        this.stopCallCount++;
        this._state.setValue(VoiceRecordingState.IDLE);
        return this.pcmToReturn;
    }
}
