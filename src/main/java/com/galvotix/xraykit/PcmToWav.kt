package com.galvotix.xraykit

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Sample rate of the PCM a [VoiceRecorderProvider] hands back. */
internal const val WAV_SAMPLE_RATE = 16_000
private const val WAV_CHANNELS = 1
private const val WAV_BITS_PER_SAMPLE = 16
private const val WAV_HEADER_BYTES = 44

/**
 * Prepends the 44-byte RIFF/WAVE header for 16-bit mono PCM at [WAV_SAMPLE_RATE] Hz.
 */
internal fun encodePcmToWav(pcm: ByteArray): ByteArray {
    val byteRate = WAV_SAMPLE_RATE * WAV_CHANNELS * WAV_BITS_PER_SAMPLE / 8
    val header = ByteBuffer.allocate(WAV_HEADER_BYTES).order(ByteOrder.LITTLE_ENDIAN)
    header.put("RIFF".toByteArray(Charsets.US_ASCII))
    header.putInt(36 + pcm.size)
    header.put("WAVE".toByteArray(Charsets.US_ASCII))
    header.put("fmt ".toByteArray(Charsets.US_ASCII))
    header.putInt(16)
    header.putShort(1) // PCM
    header.putShort(WAV_CHANNELS.toShort())
    header.putInt(WAV_SAMPLE_RATE)
    header.putInt(byteRate)
    header.putShort((WAV_CHANNELS * WAV_BITS_PER_SAMPLE / 8).toShort())
    header.putShort(WAV_BITS_PER_SAMPLE.toShort())
    header.put("data".toByteArray(Charsets.US_ASCII))
    header.putInt(pcm.size)
    return header.array() + pcm
}
