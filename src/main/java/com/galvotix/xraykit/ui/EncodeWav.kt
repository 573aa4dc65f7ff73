/*
 * Runs PCM-to-WAV encoding on the Default dispatcher, off the caller's thread.
 */
package com.galvotix.xraykit.ui

import com.galvotix.xraykit.encodePcmToWav
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun encodeWav(pcm: ByteArray): ByteArray = withContext(Dispatchers.Default) {
    encodePcmToWav(pcm)
}
