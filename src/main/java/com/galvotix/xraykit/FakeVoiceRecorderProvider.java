package com.galvotix.xraykit;

import K6.z_2;

import O6.c_2;

import q7.M_2;
import q7.O_2;
import q7.U_2;
import q7.c0_2;
import q7.e0_2;

/**
 * Fake VoiceRecorderProvider: counts calls, lets the caller drive the
 * recording state and elapsed seconds, and returns a preset PCM buffer.
 */
public final class FakeVoiceRecorderProvider implements VoiceRecorderProvider {
    public static final int $stable = 8;
    private final c0_2 elapsedSeconds;
    private final M_2 _elapsedSeconds;
    private int cancelCallCount;
    private final c0_2 state;
    /**
     * Starts IDLE; every state change in this fake goes through this holder.
     */
    private final M_2 _state = U_2.c(VoiceRecordingState.IDLE);
    private byte[] pcmToReturn;
    private int startCallCount;
    private int stopCallCount;

    public FakeVoiceRecorderProvider() {
        // elapsedSeconds reads 0 until simulateElapsed is first called.
        Integer initialSeconds = 0;
        // Callers only get the O_2 wrappers, never the M_2 holders the fake mutates.
        this.state = new O_2(this._state);
        this._elapsedSeconds = U_2.c(initialSeconds);
        this.elapsedSeconds = new O_2(this._elapsedSeconds);
    }

    public final int getCancelCallCount() {
        return this.cancelCallCount;
    }

    @Override
    public c0_2 getElapsedSeconds() {
        return this.elapsedSeconds;
    }

    public final byte[] getPcmToReturn() {
        return this.pcmToReturn;
    }

    public final int getStartCallCount() {
        return this.startCallCount;
    }

    @Override
    public c0_2 getState() {
        return this.state;
    }

    public final int getStopCallCount() {
        return this.stopCallCount;
    }

    @Override
    public void cancel() {
        this.cancelCallCount++;
        ((e0_2) this._state).i(VoiceRecordingState.IDLE);
    }

    public final void setPcmToReturn(byte[] pcmToReturn) {
        this.pcmToReturn = pcmToReturn;
    }

    public final void simulateElapsed(int seconds) {
        M_2 elapsedFlow = this._elapsedSeconds;
        Integer value = Integer.valueOf(seconds);
        e0_2 mutableFlow = (e0_2) elapsedFlow;
        // getClass() here only forces a null check on mutableFlow.
        mutableFlow.getClass();
        mutableFlow.j(null, value);
    }

    public final void simulateError() {
        ((e0_2) this._state).i(VoiceRecordingState.ERROR);
    }

    @Override
    public Object start(int maxSeconds, c_2 $completion) {
        this.startCallCount++;
        ((e0_2) this._state).i(VoiceRecordingState.RECORDING);
        return z_2.a;
    }

    @Override
    public Object stopAndGetPcm(c_2 $completion) {
        this.stopCallCount++;
        ((e0_2) this._state).i(VoiceRecordingState.IDLE);
        // Returns whatever setPcmToReturn last set, or null if it was never called.
        return this.pcmToReturn;
    }
}
