package com.dralavel.app.network

import com.galvotix.sensorkit.profile.SensorProfile
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable report built from a SensorKit [SensorProfile].
 *
 * Multi-word fields serialise to snake_case names. The measurement fields are optional
 * and default to null; [appId] is always written and required when decoding.
 *
 * @param manufacturer        Device manufacturer from the profile fingerprint.
 * @param model               Device model from the profile fingerprint.
 * @param hardware            Hardware name from the profile fingerprint.
 * @param osVersion           OS version from the profile fingerprint.
 * @param sdkVersion          SDK version from the profile fingerprint.
 * @param platform            Name of the fingerprint's platform.
 * @param fusionStatus        Name of the profile's fusion status.
 * @param gravityMagnitudeMean  Mean gravity magnitude.
 * @param gravityMagnitudeStddev Standard deviation of gravity magnitude.
 * @param gravityWithinTolerance Whether gravity was within tolerance.
 * @param sampleRateRequestedHz  Requested sample rate (Hz).
 * @param sampleRateActualHz     Measured sample rate (Hz).
 * @param sampleRateJitterMs     Sample timing jitter (ms).
 * @param noiseStddevX/Y/Z       Per-axis noise standard deviation.
 * @param profiledAt          String form of the profile's creation time.
 * @param profilingDurationMs Duration of the profiling run (ms).
 * @param appId               Package name of the reporting application.
 * @param appVersion          Version string of the reporting application.
 * @param reportVersion       Schema version of the report.
 */
@Serializable
data class ProfileReport(
    val manufacturer: String,
    val model: String,
    val hardware: String,
    @SerialName("os_version") val osVersion: String,
    @SerialName("sdk_version") val sdkVersion: Int,
    val platform: String,
    @SerialName("fusion_status") val fusionStatus: String,
    @SerialName("gravity_magnitude_mean") val gravityMagnitudeMean: Float? = null,
    @SerialName("gravity_magnitude_stddev") val gravityMagnitudeStddev: Float? = null,
    @SerialName("gravity_within_tolerance") val gravityWithinTolerance: Boolean? = null,
    @SerialName("sample_rate_requested_hz") val sampleRateRequestedHz: Float? = null,
    @SerialName("sample_rate_actual_hz") val sampleRateActualHz: Float? = null,
    @SerialName("sample_rate_jitter_ms") val sampleRateJitterMs: Float? = null,
    @SerialName("noise_stddev_x") val noiseStddevX: Float? = null,
    @SerialName("noise_stddev_y") val noiseStddevY: Float? = null,
    @SerialName("noise_stddev_z") val noiseStddevZ: Float? = null,
    @SerialName("profiled_at") val profiledAt: String,
    @SerialName("profiling_duration_ms") val profilingDurationMs: Long,
    @Required @SerialName("app_id") val appId: String = "com.dralavel.app",
    @SerialName("app_version") val appVersion: String,
    @SerialName("report_version") val reportVersion: Int = 1,
) {
    /**
     * fromSensorProfile never passes appId or reportVersion, so every report it builds carries the
     * defaults "com.dralavel.app" and 1. Change those defaults to change what is sent. Each
     * measurement group comes from one nullable profile section. When gravity, sampleRate or noise
     * is null, all fields of that group stay null together. One group is never filled in part.
     * platform and fusionStatus use the constant's name, so renaming those constants changes the
     * strings in the report. profiledAt takes the timestamp's toString form as it stands, with no
     * formatting applied here. appVersion is copied unchanged from the caller. The fingerprint
     * fields, fusion status, profiling time and duration are read straight from the profile.
     */
    companion object {
        /**
         * Constructs a [ProfileReport] from a [SensorProfile] and an app version string.
         *
         * @param profile    The SensorKit profile result.
         * @param appVersion Version string of the running app.
         */
        fun fromSensorProfile(profile: SensorProfile, appVersion: String) = ProfileReport(
            manufacturer = profile.fingerprint.manufacturer,
            model = profile.fingerprint.model,
            hardware = profile.fingerprint.hardware,
            osVersion = profile.fingerprint.osVersion,
            sdkVersion = profile.fingerprint.sdkVersion,
            platform = profile.fingerprint.platform.name,
            fusionStatus = profile.fusionStatus.name,
            gravityMagnitudeMean = profile.gravity?.magnitudeMean,
            gravityMagnitudeStddev = profile.gravity?.magnitudeStdDev,
            gravityWithinTolerance = profile.gravity?.withinTolerance,
            sampleRateRequestedHz = profile.sampleRate?.requestedHz,
            sampleRateActualHz = profile.sampleRate?.actualHz,
            sampleRateJitterMs = profile.sampleRate?.jitterMs,
            noiseStddevX = profile.noise?.stdDevX,
            noiseStddevY = profile.noise?.stdDevY,
            noiseStddevZ = profile.noise?.stdDevZ,
            profiledAt = profile.profiledAt.toString(),
            profilingDurationMs = profile.profilingDurationMs,
            appVersion = appVersion,
        )
    }
}
