/*
 * Starts the voice recorder, passing it the fixed value 60.
 */
package com.galvotix.xraykit.ui

import com.galvotix.xraykit.VoiceRecorderProvider

internal suspend fun startVoiceRecording(
    voiceRecorder: VoiceRecorderProvider,
) {
    voiceRecorder.start(60)
}
