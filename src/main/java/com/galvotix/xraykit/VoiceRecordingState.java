package com.galvotix.xraykit;

/**
 * High-level capture state.
 */
public enum VoiceRecordingState {
    /**
     * In FakeVoiceRecorderProvider, ERROR is set only by simulateError.
     */
    IDLE,
    RECORDING,
    ERROR
}
