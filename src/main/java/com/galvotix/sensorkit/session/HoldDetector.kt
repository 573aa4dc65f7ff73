/*
 * Classifies a stream of orientation samples as HELD or MOVING with hysteresis, and flags whether
 * the device is level. Each processSample call compares the new quaternion with the previous one
 * and turns the angular step into degrees per second using the fixed sample rate. It counts
 * consecutive samples past the relevant threshold and flips state only after enough of them in a
 * row. Calls are assumed to arrive in order at sampleRateHz, and reset returns the detector to
 * MOVING with no previous sample.
 */
package com.galvotix.sensorkit.session

import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.core.QuaternionMath
import kotlin.math.sqrt

class HoldDetector(
    private val stabilityThresholdDeg: Float = 0.5f,
    private val heldVelocityThresholdDegPerSec: Float = 2.0f,
    private val movingVelocityThresholdDegPerSec: Float = 5.0f,
    heldRequiredMs: Long = 500L,
    movingRequiredMs: Long = 200L,
    private val sampleRateHz: Float = 50.0f,
) {
    /**
     * Durations become truncated sample counts: 500 ms at 50 Hz gives 25 samples and 200 ms gives
     * 10. A duration shorter than one sample period gives 0, so the first qualifying sample
     * switches state.
     */
    private val heldRequiredSamples = (heldRequiredMs / 1000.0f * sampleRateHz).toInt()
    private val movingRequiredSamples = (movingRequiredMs / 1000.0f * sampleRateHz).toInt()

    private var currentState = HoldState.MOVING
    private var consecutiveBelowSamples = 0
    private var consecutiveAboveSamples = 0
    private var previousQuaternion: Quaternion? = null

    fun processSample(quaternion: Quaternion, linearX: Float, linearY: Float): HoldReading {
        val prev = previousQuaternion
        previousQuaternion = quaternion

        // The first sample after construction or reset has no predecessor, so it reports zero
        // velocity and leaves both counters untouched.
        if (prev == null) {
            return HoldReading(
                holdState = currentState,
                isLeveled = computeIsLeveled(linearX, linearY),
                angularVelocityDegPerSec = 0f,
            )
        }

        val angularVelocityRad = QuaternionMath.angularDistance(prev, quaternion)
        // radians to degrees
        val angularVelocityDeg = angularVelocityRad * 57.29578f
        // This assumes exactly one sample period between calls: a 0.1 degree step at 50 Hz reads
        // as 5 deg/s.
        val angularVelocityDegPerSec = angularVelocityDeg * sampleRateHz

        when (currentState) {
            HoldState.MOVING -> {
                // Entering HELD needs speeds below 2 and leaving it needs speeds above 5. Any
                // speed in between breaks the current run without counting toward a change.
                if (angularVelocityDegPerSec < heldVelocityThresholdDegPerSec) {
                    consecutiveBelowSamples++
                    if (consecutiveBelowSamples >= heldRequiredSamples) {
                        currentState = HoldState.HELD
                        consecutiveAboveSamples = 0
                    }
                } else {
                    consecutiveBelowSamples = 0
                }
            }
            HoldState.HELD -> {
                if (angularVelocityDegPerSec > movingVelocityThresholdDegPerSec) {
                    consecutiveAboveSamples++
                    if (consecutiveAboveSamples >= movingRequiredSamples) {
                        currentState = HoldState.MOVING
                        consecutiveBelowSamples = 0
                    }
                } else {
                    consecutiveAboveSamples = 0
                }
            }
        }

        return HoldReading(
            holdState = currentState,
            isLeveled = computeIsLeveled(linearX, linearY),
            angularVelocityDegPerSec = angularVelocityDegPerSec,
        )
    }

    fun reset() {
        currentState = HoldState.MOVING
        consecutiveBelowSamples = 0
        consecutiveAboveSamples = 0
        previousQuaternion = null
    }

    private fun computeIsLeveled(linearX: Float, linearY: Float): Boolean {
        // linearX and linearY are treated as radians of tilt and combined as a vector length. For
        // example, 0.005 and 0 give about 0.29 degrees, which counts as level under the default
        // 0.5.
        val tiltRad = sqrt(linearX * linearX + linearY * linearY)
        // radians to degrees
        val tiltDeg = tiltRad * 57.29578f
        return tiltDeg < stabilityThresholdDeg
    }
}
