/*
 * Cancels the voice recorder when the owning disposable effect leaves composition or its keys
 * change.
 */
package com.galvotix.xraykit.ui

import androidx.compose.runtime.DisposableEffectResult
import com.galvotix.xraykit.VoiceRecorderProvider

internal class VoiceRecorderDisposable(
    private val voiceRecorder: VoiceRecorderProvider,
) : DisposableEffectResult {
    override fun dispose() {
        voiceRecorder.cancel()
    }
}
