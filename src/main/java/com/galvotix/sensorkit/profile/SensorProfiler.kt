/*
 * Builds a sensor profile for a device, or returns a stored one for the device's fingerprint
 * unless reprofiling is forced. A fresh profile measures fusion first, then measures gravity,
 * sample rate and noise concurrently from the same accel flow, and then optionally runs capability
 * probes on a capture source. The result is saved unless it falls in tier C, and it is always
 * passed to the reporter.
 */
package com.galvotix.sensorkit.profile

import com.galvotix.sensorkit.device.DeviceInfo
import com.galvotix.sensorkit.motion.FusedMotionData
import com.galvotix.sensorkit.motion.RawAccelData
import kotlin.time.Clock
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withTimeout

class SensorProfiler(
    private val config: ProfilingConfig = ProfilingConfig(),
) {
    @OptIn(ExperimentalTime::class)
    suspend fun profile(
        info: DeviceInfo,
        accelFlow: Flow<RawAccelData>,
        fusionFlow: Flow<FusedMotionData>,
        source: ClockCaptureSource? = null,
    ): SensorProfile {
        val fp = DeviceFingerprint.from(info)

        if (!config.forceReprofile) {
            // On a cache hit no probes run and the reporter is not called.
            config.store?.load(fp)?.let { return it }
        }

        val t0 = Clock.System.now()
        val fusion = FusionProbe().measure(fusionFlow, config.sampleCount)

        // Each probe collects accelFlow on its own. If any 15-second timeout expires, the scope
        // cancels the other probes and the exception propagates out of profile.
        val (gravity, rate, noise) = coroutineScope {
            val gravity = async {
                withTimeout(15_000L) {
                    GravityProbe(config.sampleCount).measure(accelFlow)
                }
            }
            val rate = async {
                withTimeout(15_000L) {
                    SampleRateProbe(config.sampleCount).measure(accelFlow)
                }
            }
            val noise = async {
                withTimeout(15_000L) {
                    NoiseProbe(config.sampleCount).measure(accelFlow)
                }
            }
            Triple(gravity.await(), rate.await(), noise.await())
        }

        val capabilityResults = runCapabilityProbes(source)

        val t1 = Clock.System.now()
        // The nanosecond difference can be negative. For example, 10.9s to 11.1s gives 1s plus
        // -800ms, which is 200ms.
        val elapsedNs = ((t1.epochSeconds - t0.epochSeconds).seconds +
            (t1.nanosecondsOfSecond - t0.nanosecondsOfSecond).nanoseconds).inWholeNanoseconds

        val profile = SensorProfile(
            fingerprint = fp,
            fusionStatus = fusion,
            gravity = gravity,
            sampleRate = rate,
            noise = noise,
            profiledAt = t0,
            profilingDurationMs = elapsedNs / 1_000_000,
            clockBasisReport = capabilityResults.clockBasisReport,
            maxRateReport = capabilityResults.maxRateReport,
            hardwareCaps = capabilityResults.hardwareCaps,
        )

        // Profiles that land in the lowest tier are not cached.
        val derivedTier = profile.toCapability().tier
        if (derivedTier != DeviceTier.C) {
            config.store?.save(profile)
        }
        // The reporter also receives tier C profiles, even though they are not saved.
        config.reporter?.report(profile)
        return profile
    }

    data class CapabilityResults(
        val clockBasisReport: ClockBasisReport?,
        val maxRateReport: MaxRateReport?,
        val hardwareCaps: List<SensorHardwareSpec>?,
    )

    private suspend fun runCapabilityProbes(source: ClockCaptureSource?): CapabilityResults {
        /**
         * Both the config flag and a non-null source are required; otherwise all three results are
         * null.
         */
        if (!config.includeCapabilityProbes || source == null) return CapabilityResults(null, null, null)

        val specs = source.hardwareInfo()
        val accelData = withTimeout(15_000L) {
            source.capture(ProbeSensorType.ACCEL, config.capabilityCaptureMs)
        }

        /**
         * A null or empty capture keeps the hardware specs but leaves both reports null.
         */
        return if (accelData != null && accelData.records.isNotEmpty()) {
            CapabilityResults(
                clockBasisReport = ClockBasisProbe().analyze(listOf(accelData), ProbeSource.QUICK_CHECK),
                maxRateReport = MaxRateProbe().analyze(listOf(accelData), specs, ProbeSource.QUICK_CHECK),
                hardwareCaps = specs,
            )
        } else {
            CapabilityResults(null, null, specs)
        }
    }
}
