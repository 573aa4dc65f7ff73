package com.dralavel.app.device

import com.galvotix.sensorkit.device.Platform
import com.galvotix.sensorkit.filter.FilterConfig
import kotlinx.serialization.Serializable

/**
 * Complete configuration profile for a specific device.
 *
 * Contains the settings for sensor handling on a given device,
 * including filter parameters, detection thresholds, and calibration settings.
 */
@Serializable
data class DeviceSensorProfile(
    /** Unique identifier for this profile */
    val profileId: String,

    /** Human-readable name for the profile */
    val name: String,

    /** Platform this profile targets */
    val platform: Platform,

    /** Manufacturer name */
    val manufacturer: String? = null,

    /** Model name pattern */
    val modelPattern: String? = null,

    /** Sensor vendor/chip */
    val sensorVendor: String? = null,

    /** Measured sample rate in Hz */
    val measuredSampleRateHz: Float? = null,

    /** Noise floor in MOA */
    val noiseFloorMoa: Float? = null,

    /** Drift rate in MOA/min */
    val driftRateMoaPerMin: Float? = null,

    // === Configuration Sections ===

    /** Sensor filter configuration */
    val filterConfig: FilterConfig = FilterConfig(),

    /** Calibration parameters */
    val calibrationConfig: CalibrationConfig = CalibrationConfig(),

    /** Detection parameters */
    val detectionConfig: DetectionConfig = DetectionConfig(),

    // === Metadata ===

    /** Profile version */
    val version: Int = 1,

    /** Timestamp when profile was created */
    val createdAt: Long = 0,

    /** Timestamp when profile was last modified */
    val modifiedAt: Long = 0,

    /** Whether this profile was customized by the user */
    val isUserCustomized: Boolean = false,

    /** Whether this is a built-in profile (vs user-created) */
    val isBuiltIn: Boolean = false,

    /** Notes or description about the profile */
    val description: String? = null
)
