/*
 * Ends a recording: returned PCM is WAV-encoded, passed to the callback, and the UI set to
 * RECORDED.
 */
package com.galvotix.xraykit.ui

import androidx.compose.runtime.MutableState
import com.galvotix.xraykit.VoiceRecorderProvider

internal suspend fun stopVoiceRecording(
    voiceRecorder: VoiceRecorderProvider,
    onVoiceRecorded: (ByteArray) -> Unit,
    uiState: MutableState<VoiceUiState>,
) {
    val pcm = voiceRecorder.stopAndGetPcm()
    // With no PCM, the UI returns to IDLE and the callback is never called.
    if (pcm == null) {
        uiState.value = VoiceUiState.IDLE
        return
    }

    val wav = encodeWav(pcm)
    onVoiceRecorded(wav)
    uiState.value = VoiceUiState.RECORDED
}
