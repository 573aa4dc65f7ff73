/*
 * Describes one recording's device, software versions, sample rates, quirk flags and timing as a
 * serializable value.
 */
package com.galvotix.sensorkit.recording

import kotlinx.serialization.Serializable

/**
 * When decoding, only stabilityConfig may be absent, and then it defaults to null; every other
 * field is required.
 */
@Serializable
data class RecordingMetadata(
    val deviceManufacturer: String,
    val deviceModel: String,
    val deviceHardware: String,
    val platform: String,
    val osVersion: String,
    val sdkVersion: Int,
    val sensorKitVersion: String,
    val fusionStatus: String,
    val sampleRateHz: Float,
    val requestedSampleRateHz: Float,
    val quirks: Map<String, Boolean>,
    val stabilityConfig: StabilityConfigSnapshot? = null,
    val recordedAt: String,
    val durationMs: Long,
    val sampleCount: Int,
)
