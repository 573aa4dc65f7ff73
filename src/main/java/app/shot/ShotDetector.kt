package app.shot

import com.galvotix.sensorkit.analysis.ImpulseDetector
import com.galvotix.sensorkit.analysis.ImpulseEvent
import com.galvotix.sensorkit.analysis.StabilityState
import kotlin.math.sqrt

/**
 * Detects shots, either from linear-acceleration impulses ([detectShot], through sensorkit's
 * [ImpulseDetector]) or from the wobble jumping out of a steady hold ([onSample]).
 */
class ShotDetector(
    config: ShotDetectorConfig = ShotDetectorConfig(),
    val detector: ImpulseDetector = ImpulseDetector(),
) {
    constructor(detector: ImpulseDetector) : this(ShotDetectorConfig(), detector)

    var config: ShotDetectorConfig = config
        private set

    /** Largest linear-acceleration magnitude seen since the last reset. */
    var lastPeak = 0f

    private var enabled = true
    private var lastShotMs = Long.MIN_VALUE / 2
    private var lastWobble = 0f
    private var lastState = StabilityState.SETTLING

    init {
        setSensitivity(config.sensitivity)
    }

    fun setSensitivity(sensitivity: ShotSensitivity) {
        config = config.copy(sensitivity = sensitivity)
        detector.config = detector.config.copy(absoluteThresholdMps2 = sensitivity.impulseThresholdMps2)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Feeds one wobble reading (sensor timestamp in ns). A shot is a jump of at least the
     * sensitivity's wobble step from a stable hold, at most one per debounce interval.
     */
    fun onSample(wobbleMoa: Float, state: StabilityState, timestampNs: Long): Boolean {
        val nowMs = timestampNs / 1_000_000
        val wasStable = lastState == StabilityState.STABLE
        val jump = wobbleMoa - lastWobble
        lastWobble = wobbleMoa
        lastState = state
        if (!enabled || config.sensitivity == ShotSensitivity.OFF) return false
        if (!wasStable || jump < config.sensitivity.wobbleJumpMoa) return false
        if (nowMs - lastShotMs < config.debounceMs) return false
        lastShotMs = nowMs
        return true
    }

    /** Feeds one linear-acceleration sample; returns the impulse once its window closes. */
    fun detectShot(
        linearX: Float,
        linearY: Float,
        linearZ: Float,
        nowMs: Long,
        threshold: Float,
        movement: StabilityState,
    ): ImpulseEvent? {
        if (!enabled || config.sensitivity == ShotSensitivity.OFF) return null
        val magnitude = sqrt(linearX * linearX + linearY * linearY + linearZ * linearZ)
        if (magnitude > lastPeak) lastPeak = magnitude
        return detector.processSample(magnitude, nowMs, magnitude)
    }

    fun reset() {
        detector.reset()
        lastPeak = 0f
        lastShotMs = Long.MIN_VALUE / 2
        lastWobble = 0f
        lastState = StabilityState.SETTLING
    }
}
