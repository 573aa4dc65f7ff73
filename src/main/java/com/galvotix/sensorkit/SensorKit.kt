package com.galvotix.sensorkit

import com.galvotix.sensorkit.device.DeviceInfo
import com.galvotix.sensorkit.motion.MotionDataSource
import com.galvotix.sensorkit.motion.QuirksAwareMotionSource
import com.galvotix.sensorkit.profile.DeviceFingerprint
import com.galvotix.sensorkit.profile.QuirksDatabase
import com.galvotix.sensorkit.profile.QuirksFlags

/**
 * Loads the bundled quirks database and wraps [motionSource] in a
 * [QuirksAwareMotionSource] when the current device has matching quirks.
 */
internal fun applyQuirks(motionSource: MotionDataSource, deviceInfo: DeviceInfo): QuirksResult {
    // A fresh database is built and parsed on every call; nothing is cached between SensorKit
    // instances.
    val quirksDatabase = QuirksDatabase()
    // Each entry matches on a single key, either hardware or platform, and sets quirk flags such
    // as fusionBroken or pitchSign.
    quirksDatabase.load("[\n  {\n    \"match\": { \"hardware\": \"mt6769t\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G85 \u2014 sensor fusion HAL returns all zeros\"\n  },\n  {\n    \"match\": { \"hardware\": \"mt6769v\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G80 \u2014 same broken fusion as G85\"\n  },\n  {\n    \"match\": { \"hardware\": \"mt6768\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G85 variant \u2014 broken fusion reported\"\n  },\n  {\n    \"match\": { \"hardware\": \"mt6781\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G96 \u2014 broken fusion reported on some devices\"\n  },\n  {\n    \"match\": { \"hardware\": \"mt8786\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G99 \u2014 Lenovo Tab M11 (TB330FU) confirmed broken fusion\"\n  },\n  {\n    \"match\": { \"platform\": \"ios\" },\n    \"quirks\": { \"pitchSign\": -1.0 },\n    \"description\": \"iOS CMAttitude.pitch is positive-up; negate to match Android convention (positive = top tilts away)\"\n  }\n]")
    // A null result means no entry matched this device's fingerprint.
    val quirks: QuirksFlags? = quirksDatabase.lookup(DeviceFingerprint.from(deviceInfo))
    // The source is wrapped only when quirks matched, so unaffected devices get the original
    // source with no extra layer.
    val source = if (quirks != null) QuirksAwareMotionSource(motionSource, quirks) else motionSource
    // The database is returned even when nothing matched.
    return QuirksResult(source, quirksDatabase)
}
