/*
 * Collects processed motion samples while the calling coroutine runs, publishing each to state
 * holders and deriving a smoothed cant angle. The first sample sets the baseline and calibrates
 * the stability analyzer; without a calibration profile, a large turn later sets a new baseline.
 */
package app.sensor.ui

import app.calibration.CalibrationProfile
import app.math.AngleUtils
import app.motion.MotionFilter
import app.motion.toQuaternion
import app.player.LogLevel2
import app.player.Logger3
import app.state.BooleanState
import app.time.Clock
import com.galvotix.sensorkit.analysis.StabilityAnalyzer
import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.core.QuaternionMath
import kotlinx.coroutines.CoroutineScope

internal class SensorCollectionEffect(private val logger: Logger3?, private val recalibrator: MotionFilter, private val startTimeMs: Long, private val stabilityAnalyzer: StabilityAnalyzer, private val profile: CalibrationProfile?, private val useSavedBaseline: Boolean, private val smoothedState: FloatValueHolder, private val sampleState: BooleanState, private val calibratedState: BooleanState, private val baselineState: BooleanState, private val fusedDataState: BooleanState, private val savedBaselineState: BooleanState, private val smoothingState: BooleanState, private val cantState: BooleanState) {
    suspend fun invoke(scope: CoroutineScope) {
        logger?.let { l ->
            val tag = l.prefix()
            // Writes only when the configured level is at or below Info.
            if (l.config.level.compareTo(LogLevel2.Info) <= 0) {
                l.write(LogLevel2.Info, tag, "Sensor data collection LaunchedEffect STARTED, elapsed=${Clock.current.timeSource().nowMillis() - startTimeMs}ms", null)
            }
        }
        // Stays false until the first sample arrives, so the FIRST message logs once per
        // collection.
        var isFirstSample = false
        recalibrator.motionFlow.collect { processed ->
            if (!isFirstSample) {
                isFirstSample = true
                logger?.let { l ->
                    val tag = l.prefix()
                    if (l.config.level.compareTo(LogLevel2.Info) <= 0) {
                        l.write(LogLevel2.Info, tag, "FIRST sensor data received, elapsed=${Clock.current.timeSource().nowMillis() - startTimeMs}ms", null)
                    }
                }
            }
            sampleState.value = processed
            val raw = processed.raw
            val q = Quaternion.toQuaternion(raw)
            // Setting calibratedState makes later samples skip this branch; the filter is reset
            // and the analyzer calibrated from the same quaternion.
            if (!(calibratedState.value as Boolean)) {
                logger?.let { l ->
                    val tag = l.prefix()
                    if (l.config.level.compareTo(LogLevel2.Debug) <= 0) {
                        l.write(LogLevel2.Debug, tag, "Initial calibration, elapsed=${Clock.current.timeSource().nowMillis() - startTimeMs}ms", null)
                    }
                }
                baselineState.value = q
                calibratedState.value = true
                recalibrator.reset()
                stabilityAnalyzer.calibrate(q)
            } else if (profile == null && QuaternionMath.hasSignificantOrientationChange(baselineState.value as Quaternion, q, 30.0f)) {
                baselineState.value = q
                stabilityAnalyzer.calibrate(q)
            }
            fusedDataState.value = raw
            val savedBaseline = profile?.baseline
            val stored = savedBaselineState.value as Quaternion?
            val baseline = if (useSavedBaseline) stored else savedBaseline
            val rollDeg = processed.filteredRoll.degrees
            val currentSmoothed = smoothedState.value
            val alpha = (smoothingState.value as Number).toFloat()
            // Without a baseline the filtered roll is shown and smoothing resets, so the next
            // baselined sample starts unsmoothed.
            val cantResolution = if (baseline == null) {
                CantResolution(rollDeg, null)
            } else {
                val angleDeg = AngleUtils.angleBetween(baseline, q)
                var effective = angleDeg
                // Moves the smoothed value toward the new angle by alpha of the wrapped
                // difference; with smoothed 10, angle 20 and alpha 0.2, the difference 10 yields
                // 12 if wrapping leaves it unchanged. A NaN angle passes through and clears the
                // smoothed value.
                if (!angleDeg.isNaN() && currentSmoothed != null) {
                    val delta = AngleUtils.wrapDegrees(effective - currentSmoothed)
                    effective = AngleUtils.wrapDegrees(currentSmoothed + alpha * delta)
                }
                CantResolution(
                    effective,
                    if (effective.isNaN()) null else effective
                )
            }
            smoothedState.value = cantResolution.smoothed
            cantState.value = cantResolution.cantDeg
        }
    }
}
