package com.galvotix.sensorkit

import android.content.Context
import com.galvotix.sensorkit.device.DeviceInfo
import com.galvotix.sensorkit.motion.MotionSensorManager
import com.galvotix.sensorkit.motion.RawAccelerometerProvider

/** Creates a new [SensorKit] instance for Android via [SensorKit.Companion.create]. */
fun SensorKit(
    context: Context,
    config: SensorKit.Config = SensorKit.Config(),
): SensorKit = SensorKit.create(context, config)

/**
 * Create a new [SensorKit] instance for Android.
 *
 * Creates and wires all Android-specific components.
 * The returned [SensorKit] is ready for sensor collection.
 *
 * @param context Android application or activity context.
 */
fun SensorKit.Companion.create(
    context: Context,
    config: SensorKit.Config = SensorKit.Config(),
): SensorKit {
    val motionSource = MotionSensorManager(context)
    // One DeviceInfo is shared by the quirks lookup and SensorKit, so both see the same device
    // fingerprint.
    val deviceInfo = DeviceInfo()
    val rawAccelProvider = RawAccelerometerProvider(context)

    // Apply device quirks from the quirks database
    val quirksResult = applyQuirks(motionSource, deviceInfo)

    // SensorKit gets the quirks-wrapped source; the raw accelerometer provider never passes
    // through applyQuirks, so quirk corrections do not reach it.
    return SensorKit(
        motionSource = quirksResult.motionSource,
        deviceInfo = deviceInfo,
        quirksDatabase = quirksResult.quirksDatabase,
        rawAccelDataSource = rawAccelProvider,
        config = config,
    )
}
