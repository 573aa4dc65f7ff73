package com.galvotix.sensorkit.profile

import com.galvotix.sensorkit.motion.FusedMotionData
import com.galvotix.sensorkit.motion.SensorFusionValidator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A bounded probe that classifies a device's fused-motion stream as [FusionStatus.VALID],
 * [FusionStatus.BROKEN], or [FusionStatus.UNAVAILABLE].
 *
 * The probe collects up to `sampleCount` fused samples (bounded by [timeoutMs]) and feeds them
 * through a [SensorFusionValidator]. A timeout, an empty flow, or a stream that never decisively
 * classifies within the sample budget resolves to [FusionStatus.UNAVAILABLE], which is distinct
 * from [FusionStatus.BROKEN].
 *
 * @property timeoutMs Maximum time to wait for enough samples, in milliseconds.
 */
public class FusionProbe(private val timeoutMs: Long = 10_000L) {

    /**
     * Measures the fusion status of [fusedFlow].
     *
     * Collects up to [sampleCount] samples, bounded by [timeoutMs], and classifies them with a
     * [SensorFusionValidator]. The first decisive VALID/BROKEN result ends classification. A timeout,
     * an empty flow, or no decisive result yields [FusionStatus.UNAVAILABLE].
     *
     * @param fusedFlow The fused-motion stream to probe.
     * @param sampleCount Number of samples to collect before classifying.
     * @return The measured [FusionStatus].
     */
    public suspend fun measure(
        fusedFlow: Flow<FusedMotionData>,
        sampleCount: Int = 50,
    ): FusionStatus {
        // A fresh validator per call, so no state carries over between measurements.
        val validator = SensorFusionValidator(sampleCount)
        // The timeout covers the whole collection. If fewer than sampleCount samples arrive in
        // time, the partial list is dropped and the result is UNAVAILABLE.
        val samples = withTimeoutOrNull(timeoutMs) {
            // take() ends collection of an endless flow after sampleCount items. A flow that
            // completes sooner yields a shorter list.
            fusedFlow.take(sampleCount).toList()
        } ?: return FusionStatus.UNAVAILABLE

        if (samples.isEmpty()) return FusionStatus.UNAVAILABLE

        // Samples are checked in arrival order. The first non-PENDING result decides, and later
        // samples are never checked.
        for (sample in samples) {
            when (validator.check(sample)) {
                SensorFusionValidator.Result.VALID -> return FusionStatus.VALID
                SensorFusionValidator.Result.BROKEN -> return FusionStatus.BROKEN
                SensorFusionValidator.Result.PENDING -> continue
            }
        }
        // Ran out of samples without decisiveness — fail safe, not broken.
        return FusionStatus.UNAVAILABLE
    }
}
