package app.camera.session

import app.motion.MutableStressMoaResult

/** Pitch (radians) at a sensor time, kept for the look-back before a shot. */
internal data class PitchSample(val timestampNs: Long, val pitchRad: Float)

/**
 * Sensor health shares (percent green, yellow, red) of a recording and its red and yellow
 * reasons as JSON; all null when no health reading arrived.
 */
internal data class PatternSummary(
    val percentA: Float?,
    val percentB: Float?,
    val percentC: Float?,
    val holdAttemptsJson: String?,
    val shotsEnvelopeJson: String?,
)

/** Clears the baseline and stress wobble sums of a timed recording; it starts in the baseline. */
internal fun MutableStressMoaResult.reset() {
    baselineSumMoa = 0f
    baselineSampleCount = 0
    baselinePeakMoa = 0f
    stressSumMoa = 0f
    stressSampleCount = 0
    stressPeakMoa = 0f
    inStressPhase = false
}
