package app.motion

import com.galvotix.sensorkit.analysis.StabilityState
import com.galvotix.sensorkit.core.PitchRadians
import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.core.RollRadians
import com.galvotix.sensorkit.core.YawRadians
import com.galvotix.sensorkit.filter.ButterworthFilter
import com.galvotix.sensorkit.filter.FilterConfig
import com.galvotix.sensorkit.filter.FilterType
import com.galvotix.sensorkit.motion.FusedMotionData
import com.galvotix.sensorkit.motion.MotionDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlin.math.abs
import kotlin.math.acos

/**
 * Smooths the fused motion stream of [source] with the configured filter (exponential, Butterworth
 * low-pass or none). Orientation (quaternion and roll/pitch/yaw) is filtered; linear acceleration
 * and gravity pass through, so shot impulses are not blunted.
 */
class MotionFilter(
    private val source: MotionDataSource,
    private val scope: CoroutineScope,
) {
    private var config = FilterConfig()
    private val lowPass = Array(7) { ButterworthFilter() }
    private var previous: FloatArray? = null
    private var lastTimestamp = 0L
    private var sampleRateHz = 0f

    private val processed: Flow<ProcessedMotion> = source.fusedMotionData
        .map { ProcessedMotion(it, filter(it)) }
        .shareIn(scope, SharingStarted.WhileSubscribed())

    /** Filtered samples; each collector receives every fused sample while this filter runs. */
    val motionData: Flow<FusedMotionData> = processed.map { it.filtered }

    /** Filtered samples paired with the raw sample they came from. */
    val motionFlow: Flow<ProcessedMotion> = processed

    fun configureFilter(type: FilterType, alpha: Float, window: Float) {
        // The window sets the Butterworth cutoff: a wider window smooths harder.
        updateConfig(FilterConfig(type, alpha, config.sampleRate / (2f * window.coerceAtLeast(1f)), config.sampleRate))
    }

    fun updateConfig(filterConfig: FilterConfig) {
        config = filterConfig
        lowPass.forEach { it.updateCoefficients(filterConfig.cutoffFrequencyHz / filterConfig.sampleRate) }
        previous = null
    }

    /** Angle of the last filtered orientation from [reference], with the measured rate. */
    fun diagnostics(reference: Quaternion?, alpha: Float): SensorDiagnostics {
        val last = previous
        val angle = if (reference != null && last != null) {
            val dot = abs(reference.x * last[0] + reference.y * last[1] + reference.z * last[2] + reference.w * last[3])
            Math.toDegrees(2.0 * acos(dot.coerceAtMost(1f).toDouble())).toFloat()
        } else {
            null
        }
        return SensorDiagnostics(sampleRateHz, config.type, alpha, angle)
    }

    fun reset() {
        previous = null
        lastTimestamp = 0L
        lowPass.forEach { it.reset() }
    }

    /** The source belongs to SensorKit and keeps running; only this filter's state is dropped. */
    fun stop() {
        reset()
    }

    private fun filter(data: FusedMotionData): FusedMotionData {
        if (lastTimestamp != 0L && data.timestamp > lastTimestamp) {
            // Sensor timestamps are nanoseconds.
            sampleRateHz = 1_000_000_000f / (data.timestamp - lastTimestamp)
        }
        lastTimestamp = data.timestamp
        val input = floatArrayOf(data.qx, data.qy, data.qz, data.qw, data.roll.value, data.pitch.value, data.yaw.value)
        val last = previous
        // q and -q are the same rotation; flip the new one to the previous hemisphere before blending.
        if (last != null && input[0] * last[0] + input[1] * last[1] + input[2] * last[2] + input[3] * last[3] < 0f) {
            for (i in 0..3) input[i] = -input[i]
        }
        val output = when (config.type) {
            FilterType.NONE -> input
            FilterType.EXPONENTIAL -> if (last == null) input else FloatArray(7) { last[it] + config.smoothingFactor * (input[it] - last[it]) }
            FilterType.BUTTERWORTH -> FloatArray(7) { lowPass[it].filter(input[it]) }
        }
        val q = Quaternion(output[0], output[1], output[2], output[3]).normalized()
        output[0] = q.x; output[1] = q.y; output[2] = q.z; output[3] = q.w
        previous = output
        return data.copy(
            roll = RollRadians(output[4]),
            pitch = PitchRadians(output[5]),
            yaw = YawRadians(output[6]),
            qx = q.x,
            qy = q.y,
            qz = q.z,
            qw = q.w,
        )
    }
}

/** A fused sample before and after [MotionFilter]. */
data class ProcessedMotion(val raw: FusedMotionData, val filtered: FusedMotionData)

/** Filter state shown for diagnostics: measured rate, filter, and the angle from the reference. */
data class SensorDiagnostics(
    val sampleRateHz: Float,
    val filterType: FilterType,
    val filterAlpha: Float,
    val referenceAngleDeg: Float?,
)

data class StabilitySample(val wobbleMoa: Float, val state: StabilityState)

fun Quaternion.Companion.fromMotionData(data: FusedMotionData): Quaternion = Quaternion(data.qx, data.qy, data.qz, data.qw)

/** Roll of the fused sample in degrees. */
val FusedMotionData.rollDegrees: Float get() = Math.toDegrees(roll.value.toDouble()).toFloat()
