/*
 * Package-private four-state enum; adds RECORDED, which VoiceRecordingState lacks.
 */
package com.galvotix.xraykit.ui;

enum VoiceUiState {
    IDLE,
    RECORDING,
    RECORDED,
    ERROR
}
