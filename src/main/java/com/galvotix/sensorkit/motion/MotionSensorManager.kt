/*
 * Reads the device's game rotation vector, linear acceleration and raw accelerometer sensors and
 * merges their latest values into one FusedMotionData stream. A single listener stores each
 * sensor's newest reading and, when emitDecision says so, emits a combined sample. If the first
 * ten rotation samples are all zero, orientation is instead derived from the raw accelerometer.
 * Sample rate, errors and a stall watchdog are reported on separate flows. start() must run before
 * setWatchdogEnabled(true) can launch the watchdog, and start() clears any watchdog setting made
 * before it.
 */
package com.galvotix.sensorkit.motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import co.touchlab.kermit.Logger

import com.galvotix.sensorkit.core.OrientationMath
import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.core.YawRadians
import com.galvotix.sensorkit.motion.MotionSensorManager_androidKt.designateEmitSensor
import com.galvotix.sensorkit.motion.MotionSensorManager_androidKt.emitDecision

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import kotlin.math.sqrt

class MotionSensorManager(context: Context) : MotionDataSource {
    private val log = Logger(Logger.config, "MotionSensorManager")
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
    private val rawAccelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    /**
     * True when at least one of the three sensors exists, so partial hardware still counts as
     * available.
     */
    override val isSensorAvailable: Boolean
        get() = rotationSensor != null || accelerometer != null || rawAccelSensor != null

    /**
     * Replay 1 gives each new collector the latest sample. With DROP_OLDEST, tryEmit from the
     * sensor callback never suspends and never fails; slow collectors lose old samples instead.
     */
    private val _fusedMotionData = MutableSharedFlow<FusedMotionData>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val fusedMotionData = _fusedMotionData.asSharedFlow()

    /**
     * Set once per start() after SAMPLE_RATE_PROBE_COUNT rotation timestamps are collected;
     * start() clears both this flag and the list.
     */
    @Volatile
    private var sampleRateMeasured = false
    private var sampleRateTimestamps = mutableListOf<Long>()

    private lateinit var scope: CoroutineScope
    private lateinit var listener: SensorEventListener
    private var watchdogJob: Job? = null

    /**
     * No replay and no buffer, so an error emitted while nobody is collecting is lost.
     */
    private val _sensorError = MutableSharedFlow<String?>(replay = 0)
    override val sensorError = _sensorError.asSharedFlow()

    /**
     * The one-slot buffer lets the single tryEmit from the sensor thread succeed even if a
     * collector is busy.
     */
    private val _measuredSampleRateHz = MutableSharedFlow<Float>(replay = 0, extraBufferCapacity = 1)
    override val measuredSampleRateHz = _measuredSampleRateHz.asSharedFlow()

    @Volatile
    private var lastEventTimeMs = 0L

    @Volatile
    private var watchdogEnabled = false

    private var rotationEventCount = 0
    private var zeroRotationCount = 0

    @Volatile
    private var fusionBroken = false

    /**
     * Result of designateEmitSensor, passed to emitDecision on every event to choose which
     * sensor's events trigger an emission.
     */
    private var designatedEmitSensorType: Int = 0

    /**
     * Resetting lastEventTimeMs stops the watchdog from timing out at once on an old timestamp. If
     * start() has not run yet, startWatchdog does nothing.
     */
    override fun setWatchdogEnabled(watchdogEnabled: Boolean) {
        this.watchdogEnabled = watchdogEnabled
        if (watchdogEnabled) {
            lastEventTimeMs = System.currentTimeMillis()
            startWatchdog()
        } else {
            watchdogJob?.cancel()
            watchdogJob = null
        }
    }

    override fun start() {
        // Tears down any earlier registration, scope and watchdog, so calling start() twice never
        // leaves duplicate listeners.
        stop()
        scope = CoroutineScope(Dispatchers.Default + Job())
        sampleRateTimestamps.clear()
        sampleRateMeasured = false

        if (rotationSensor == null && accelerometer == null && rawAccelSensor == null) {
            scope.launch {
                _sensorError.emit("Motion sensors not available on this device.")
            }
            return
        }

        designatedEmitSensorType = designateEmitSensor(
            accelerometer != null,
            rotationSensor != null,
        )
        log.i { "Designated emit-trigger sensor: $designatedEmitSensorType (see emitDecision)" }

        // Emitting null clears any error that collectors are still showing from a previous run.
        scope.launch { _sensorError.emit(null) }

        listener = object : SensorEventListener {
            // These arrays live as long as the listener. Each emission combines the newest value
            // from every sensor, even when that sensor has not reported since the last emission.
            var rotation = FloatArray(3)
            var quaternion = floatArrayOf(0f, 0f, 0f, 1f)
            var linearAccel = FloatArray(3)
            var rawAccel = FloatArray(3)

            private fun processRotationVector(event: SensorEvent) {
                // Measure the delivered sample rate once, from the first rotation-vector events.
                if (!sampleRateMeasured) {
                    sampleRateTimestamps.add(event.timestamp)
                    if (sampleRateTimestamps.size >= SAMPLE_RATE_PROBE_COUNT) {
                        sampleRateMeasured = true
                        // Event timestamps are in nanoseconds, so each gap is converted to
                        // milliseconds. For example, 100 timestamps give 99 gaps; an average gap
                        // of 20 ms gives 1000/20 = 50 Hz.
                        val intervals = sampleRateTimestamps.zipWithNext { a, b -> (b - a) / 1_000_000f }
                        val avgMs = intervals.average().toFloat()
                        val hz = if (avgMs > 0f) 1000f / avgMs else 0f
                        if (hz > 0f) {
                            log.i { "Measured sample rate: ${hz}Hz (from ${SAMPLE_RATE_PROBE_COUNT} samples)" }
                            _measuredSampleRateHz.tryEmit(hz)
                        }
                    }
                }

                val rv = event.values
                // A 3-value vector has no w component, while 4 or 5 values include it. Any other
                // length leaves the event unprocessed, and the event is also skipped by the fusion
                // check.
                val q = when {
                    rv.size == 3 -> floatArrayOf(rv[0], rv[1], rv[2], 0f)
                    rv.size == 4 || rv.size == 5 -> floatArrayOf(rv[0], rv[1], rv[2], rv[3])
                    else -> return
                }

                if (rv.size >= 4) {
                    quaternion[0] = q[0]
                    quaternion[1] = q[1]
                    quaternion[2] = q[2]
                    quaternion[3] = q[3]
                } else {
                    // The unit-quaternion rule x²+y²+z²+w² = 1 rebuilds w. For example, x = 0.6
                    // with y = z = 0 gives w2 = 0.64 and w = 0.8. A negative w2 from rounding is
                    // clamped to 0.
                    val w2 = 1f - (q[0] * q[0] + q[1] * q[1] + q[2] * q[2])
                    quaternion[0] = q[0]
                    quaternion[1] = q[1]
                    quaternion[2] = q[2]
                    quaternion[3] = if (w2 > 0) sqrt(w2) else 0f
                }

                // Only the first FUSION_CHECK_SAMPLES rotation events are checked. Fusion is
                // marked broken only if every one of them is all zeros, and after that the check
                // never runs again.
                if (!fusionBroken && rotationEventCount < FUSION_CHECK_SAMPLES) {
                    rotationEventCount++
                    if (quaternion.all { it == 0f }) zeroRotationCount++
                    if (rotationEventCount == FUSION_CHECK_SAMPLES && zeroRotationCount == FUSION_CHECK_SAMPLES) {
                        fusionBroken = true
                        log.w { "Sensor fusion broken (all-zero quaternions) — using accelerometer fallback" }
                    }
                }

                val rotationMatrix = FloatArray(9)
                // The quaternion is passed as (x, y, z, w). getOrientation writes azimuth, pitch
                // and roll into rotation[0], [1] and [2].
                SensorManager.getRotationMatrixFromVector(rotationMatrix, quaternion)
                SensorManager.getOrientation(rotationMatrix, rotation)
            }

            // If OrientationMath returns null, the previous rotation and quaternion are kept. Yaw
            // is forced to 0 while this fallback is active.
            private fun deriveOrientationFromRawAccel() {
                val orientation = OrientationMath.orientationFromGravity(
                    rawAccel[0], rawAccel[1], rawAccel[2]
                ) ?: return
                rotation[0] = 0f
                rotation[1] = orientation.pitch
                rotation[2] = orientation.roll
                quaternion[0] = orientation.qx
                quaternion[1] = orientation.qy
                quaternion[2] = orientation.qz
                quaternion[3] = orientation.qw
            }

            // Index mapping follows getOrientation: rotation[2] is roll, [1] is pitch and [0] is
            // yaw. The gravity fields carry the raw accelerometer reading.
            private fun emitFusedSample(timestamp: Long) {
                _fusedMotionData.tryEmit(
                    FusedMotionData(
                        linearX = linearAccel[0],
                        linearY = linearAccel[1],
                        linearZ = linearAccel[2],
                        roll = RollRadians(rotation[2]),
                        pitch = PitchRadians(rotation[1]),
                        yaw = YawRadians(rotation[0]),
                        timestamp = timestamp,
                        qx = quaternion[0],
                        qy = quaternion[1],
                        qz = quaternion[2],
                        qw = quaternion[3],
                        gravityX = rawAccel[0],
                        gravityY = rawAccel[1],
                        gravityZ = rawAccel[2],
                    ),
                )
            }

            override fun onSensorChanged(event: SensorEvent) {
                // Every sensor's events refresh this timestamp, so the watchdog fires only when
                // all registered sensors go quiet.
                lastEventTimeMs = System.currentTimeMillis()

                when (event.sensor.type) {
                    Sensor.TYPE_GAME_ROTATION_VECTOR -> {
                        processRotationVector(event)
                    }

                    Sensor.TYPE_LINEAR_ACCELERATION -> {
                        // copyOf(3) keeps exactly three values, trimming extra ones and padding
                        // missing ones with zeros.
                        linearAccel = event.values.copyOf(3)
                    }

                    Sensor.TYPE_ACCELEROMETER -> {
                        rawAccel = event.values.copyOf(3)
                    }
                }

                // Events that are not chosen as triggers only update the stored state and produce
                // no sample.
                val shouldEmit = emitDecision(
                    event.sensor.type,
                    fusionBroken,
                    designatedEmitSensorType,
                )
                if (!shouldEmit) {
                    return
                }

                // The fallback orientation is computed only for samples that are actually emitted,
                // using the newest raw accelerometer values.
                if (fusionBroken) {
                    deriveOrientationFromRawAccel()
                }

                emitFusedSample(event.timestamp)
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        }

        // The same listener is registered for each sensor present; onSensorChanged tells them
        // apart by event.sensor.type.
        if (rotationSensor != null) {
            sensorManager.registerListener(listener, rotationSensor, SensorManager.SENSOR_DELAY_GAME)
        }
        if (accelerometer != null) {
            sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        }
        if (rawAccelSensor != null) {
            sensorManager.registerListener(listener, rawAccelSensor, SensorManager.SENSOR_DELAY_GAME)
        }

        lastEventTimeMs = System.currentTimeMillis()

        // Stop sensor listeners when the coroutine scope is cancelled
        val startedScope = scope
        // When the scope's job completes, listeners are removed. The identity check keeps a scope
        // replaced by a later start() from tearing down the newer session.
        scope.coroutineContext[Job]?.invokeOnCompletion {
            if (scope === startedScope) stop()
        }
    }

    /**
     * Clearing the replay cache keeps collectors that subscribe after stopping from receiving a
     * stale sample.
     */
    override fun stop() {
        watchdogEnabled = false
        watchdogJob?.cancel()
        watchdogJob = null
        if (::listener.isInitialized) {
            sensorManager.unregisterListener(listener)
        }
        if (::scope.isInitialized) {
            scope.cancel()
        }
        // Reset replay cache
        _fusedMotionData.resetReplayCache()
    }

    /**
     * The watchdog checks every WATCHDOG_CHECK_INTERVAL_MS. For example, if the last event was at
     * 0 ms, checks run at 500, 1000, 1500, 2000 and 2500 ms, and the error is first reported at
     * 2500 ms. Resetting lastEventTimeMs after reporting spaces repeated errors at least that far
     * apart.
     */
    private fun startWatchdog() {
        if (!::scope.isInitialized) return
        watchdogJob?.cancel()
        watchdogJob = scope.launch {
            if (!watchdogEnabled) return@launch
            delay(WATCHDOG_CHECK_INTERVAL_MS)
            while (watchdogEnabled) {
                val elapsed = System.currentTimeMillis() - lastEventTimeMs
                if (elapsed > WATCHDOG_TIMEOUT_MS) {
                    log.e { "Sensor watchdog: No sensor data for ${elapsed}ms." }
                    _sensorError.emit("Sensor stopped responding.")
                    lastEventTimeMs = System.currentTimeMillis()
                }
                if (!watchdogEnabled) return@launch
                delay(WATCHDOG_CHECK_INTERVAL_MS)
            }
        }
    }

    private companion object {
        const val SAMPLE_RATE_PROBE_COUNT = 100
        const val FUSION_CHECK_SAMPLES = 10
        const val WATCHDOG_TIMEOUT_MS = 2000L
        const val WATCHDOG_CHECK_INTERVAL_MS = 500L
    }
}
