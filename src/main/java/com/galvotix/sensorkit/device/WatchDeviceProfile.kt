/*
 * Picks a stability configuration, a display name and a one-line description for a watch from the
 * platform, manufacturer, model and hardware strings of a DeviceInfo. All three values are
 * computed once, during construction. Each comes from a chain of when expressions that tests the
 * platform first, then the manufacturer, then substrings of the model or hardware, and takes the
 * first branch that matches. DeviceInfo reports ANDROID unless it is given a platform override, so
 * the watch-specific branches are reached only for a DeviceInfo built with WEAR_OS or WATCHOS.
 * Every other platform gets the default config and a generic name.
 */
package com.galvotix.sensorkit.device

import com.galvotix.sensorkit.analysis.StabilityAlgorithmConfig
import com.galvotix.sensorkit.analysis.StabilityMode

/**
 * Device-specific stability detection profile for smartwatches.
 *
 * Selects a stability algorithm configuration based on platform, manufacturer,
 * model and hardware name.
 *
 * @property deviceInfo Device information from [DeviceInfo]
 */
public class WatchDeviceProfile(
    public val deviceInfo: DeviceInfo,
) {
    /**
     * Gets optimal stability configuration for the current device.
     *
     * @return Configuration optimized for this device
     */
    public val config: StabilityAlgorithmConfig = resolveConfig()

    /**
     * Recommended stability detection algorithm.
     *
     * @return Always returns [StabilityMode.GENERAL]
     */
    public val recommendedAlgorithm: StabilityMode = StabilityMode.GENERAL

    /**
     * Human-readable profile name for display and logging.
     */
    public val profileName: String = resolveProfileName()

    /**
     * Profile description with optimization notes.
     */
    public val profileDescription: String = resolveProfileDescription()

    /**
     * Dispatches on platform only, so ANDROID, IOS and JVM all get
     * StabilityAlgorithmConfig.DEFAULT without any look at manufacturer or model.
     */
    private fun resolveConfig(): StabilityAlgorithmConfig =
        when (deviceInfo.platform) {
            Platform.WEAR_OS -> resolveWearOSConfig()
            Platform.WATCHOS -> resolveAppleWatchConfig()
            else -> StabilityAlgorithmConfig.DEFAULT
        }

    /**
     * Google is tested before Samsung, so a manufacturer string that contains both goes to the
     * Pixel branch, and any other Wear OS maker gets WEAR_OS_GENERIC.
     */
    private fun resolveWearOSConfig(): StabilityAlgorithmConfig =
        when {
            // Google Pixel Watch
            deviceInfo.manufacturer.contains("Google", ignoreCase = true) -> {
                resolvePixelWatchConfig()
            }

            // Samsung Galaxy Watch
            deviceInfo.manufacturer.contains("Samsung", ignoreCase = true) -> {
                resolveSamsungWatchConfig()
            }

            // Generic Wear OS
            else -> StabilityAlgorithmConfig.WEAR_OS_GENERIC
        }

    /**
     * Model matching here ignores case, and a Google watch whose model names neither generation,
     * such as plain "Pixel Watch", falls back to the Pixel Watch 2 config.
     */
    private fun resolvePixelWatchConfig(): StabilityAlgorithmConfig =
        when {
            // Generation 3 is checked first, so a model string that names both 3 and 2 resolves to
            // PIXEL_WATCH_3.
            deviceInfo.model.contains("Watch 3", ignoreCase = true) ||
                deviceInfo.model.contains(
                    "Watch3",
                    ignoreCase = true,
                ) ||
                deviceInfo.model.contains("Pixel Watch 3", ignoreCase = true) -> {
                StabilityAlgorithmConfig.PIXEL_WATCH_3
            }

            deviceInfo.model.contains("Watch 2", ignoreCase = true) ||
                deviceInfo.model.contains(
                    "Watch2",
                    ignoreCase = true,
                ) ||
                deviceInfo.model.contains("Pixel Watch 2", ignoreCase = true) -> {
                StabilityAlgorithmConfig.PIXEL_WATCH_2
            }

            else -> StabilityAlgorithmConfig.PIXEL_WATCH_2
        }

    /**
     * Any Samsung model not matched as a 7 or Ultra ends up with GALAXY_WATCH_CLASSIC, whether or
     * not it names 4, 5, 6 or Classic.
     */
    private fun resolveSamsungWatchConfig(): StabilityAlgorithmConfig =
        when {
            // "Ultra" shares the 7 config, so model "Galaxy Watch Ultra" yields GALAXY_WATCH_7.
            // This branch runs before the Classic one, so "Watch7 Classic" also gets the 7 config.
            deviceInfo.model.contains("Watch7", ignoreCase = true) ||
                deviceInfo.model.contains(
                    "Watch 7",
                    ignoreCase = true,
                ) ||
                deviceInfo.model.contains("Ultra", ignoreCase = true) -> {
                StabilityAlgorithmConfig.GALAXY_WATCH_7
            }

            deviceInfo.model.contains("Watch6", ignoreCase = true) ||
                deviceInfo.model.contains(
                    "Watch 6",
                    ignoreCase = true,
                ) ||
                deviceInfo.model.contains("Watch5", ignoreCase = true) ||
                deviceInfo.model.contains(
                    "Watch 5",
                    ignoreCase = true,
                ) ||
                deviceInfo.model.contains("Watch4", ignoreCase = true) ||
                deviceInfo.model.contains(
                    "Watch 4",
                    ignoreCase = true,
                ) ||
                deviceInfo.model.contains("Classic", ignoreCase = true) -> {
                StabilityAlgorithmConfig.GALAXY_WATCH_CLASSIC
            }

            else -> StabilityAlgorithmConfig.GALAXY_WATCH_CLASSIC
        }

    /**
     * Matches the hardware string rather than the model, and is case-sensitive. Watch6 and Watch5
     * share APPLE_WATCH_MODERN, and any other hardware, including "Unknown", gets WATCHOS.
     */
    private fun resolveAppleWatchConfig(): StabilityAlgorithmConfig =
        when {
            deviceInfo.hardware.contains("Watch7", ignoreCase = false) -> {
                StabilityAlgorithmConfig.APPLE_WATCH_SERIES_10
            }

            deviceInfo.hardware.contains("Watch6", ignoreCase = false) -> {
                StabilityAlgorithmConfig.APPLE_WATCH_MODERN
            }

            deviceInfo.hardware.contains("Watch5", ignoreCase = false) -> {
                StabilityAlgorithmConfig.APPLE_WATCH_MODERN
            }

            else -> StabilityAlgorithmConfig.WATCHOS
        }

    /**
     * Follows the same platform split as resolveConfig. For other platforms the name is the
     * manufacturer plus " Device", for example "Unknown Device" when the manufacturer falls back
     * to "Unknown".
     */
    private fun resolveProfileName(): String =
        when (deviceInfo.platform) {
            Platform.WEAR_OS -> resolveWearOSProfileName()
            Platform.WATCHOS -> resolveAppleWatchProfileName()
            else -> "${deviceInfo.manufacturer} Device"
        }

    /**
     * Manufacturer tests ignore case. The Google tests without a space and all Samsung model tests
     * are case-sensitive, so for model "galaxy watch7" the config is GALAXY_WATCH_7 but the name
     * is "Galaxy Watch". A maker other than Google or Samsung gets its manufacturer plus " Watch".
     */
    private fun resolveWearOSProfileName(): String =
        when {
            deviceInfo.manufacturer.contains("Google", ignoreCase = true) -> {
                when {
                    deviceInfo.model.contains("Watch 3", ignoreCase = true) ||
                        deviceInfo.model.contains(
                            "Watch3",
                            ignoreCase = false,
                        ) -> {
                        "Pixel Watch 3"
                    }

                    deviceInfo.model.contains("Watch 2", ignoreCase = true) ||
                        deviceInfo.model.contains(
                            "Watch2",
                            ignoreCase = false,
                        ) -> {
                        "Pixel Watch 2"
                    }

                    else -> "Pixel Watch"
                }
            }

            deviceInfo.manufacturer.contains("Samsung", ignoreCase = true) -> {
                when {
                    // Watch 7 is tested before Ultra, so a model naming both is called "Galaxy
                    // Watch 7". A Samsung model that matches none of these branches is just
                    // "Galaxy Watch".
                    deviceInfo.model.contains("Watch7", ignoreCase = false) ||
                        deviceInfo.model.contains(
                            "Watch 7",
                            ignoreCase = false,
                        ) -> {
                        "Galaxy Watch 7"
                    }

                    deviceInfo.model.contains("Ultra", ignoreCase = false) -> {
                        "Galaxy Watch Ultra"
                    }

                    deviceInfo.model.contains("Watch6", ignoreCase = false) ||
                        deviceInfo.model.contains(
                            "Watch 6",
                            ignoreCase = false,
                        ) -> {
                        "Galaxy Watch 6"
                    }

                    deviceInfo.model.contains("Watch5", ignoreCase = false) ||
                        deviceInfo.model.contains(
                            "Watch 5",
                            ignoreCase = false,
                        ) -> {
                        "Galaxy Watch 5"
                    }

                    deviceInfo.model.contains("Watch4", ignoreCase = false) ||
                        deviceInfo.model.contains(
                            "Watch 4",
                            ignoreCase = false,
                        ) -> {
                        "Galaxy Watch 4"
                    }

                    else -> "Galaxy Watch"
                }
            }

            else -> "${deviceInfo.manufacturer} Watch"
        }

    /**
     * Uses the same case-sensitive hardware tests as resolveAppleWatchConfig, so each Apple name
     * lines up with its config. For example, hardware containing "Watch5" gives "Apple Watch
     * Series 8/SE/Ultra" and APPLE_WATCH_MODERN.
     */
    private fun resolveAppleWatchProfileName(): String =
        when {
            deviceInfo.hardware.contains("Watch7", ignoreCase = false) -> {
                "Apple Watch Series 10"
            }

            deviceInfo.hardware.contains("Watch6", ignoreCase = false) -> {
                "Apple Watch Series 9/SE2/Ultra2"
            }

            deviceInfo.hardware.contains("Watch5", ignoreCase = false) -> {
                "Apple Watch Series 8/SE/Ultra"
            }

            else -> "Apple Watch"
        }

    /**
     * Only the first matching branch runs, so the list always holds exactly one note, and
     * joinToString returns that note with no ". " separator.
     */
    private fun resolveProfileDescription(): String {
        val notes = mutableListOf<String>()

        // Add device-specific optimization notes
        when {
            // This Series 10 case must come before the general WATCHOS branch below, which would
            // otherwise catch every Apple watch.
            deviceInfo.platform == Platform.WATCHOS &&
                deviceInfo.hardware.contains("Watch7", ignoreCase = false) -> {
                notes.add("Optimized for precision stillness detection")
            }

            // Only the Pixel Watch 3 gets a note of its own; a Pixel Watch 2 falls through to
            // "Standard watch settings".
            deviceInfo.platform == Platform.WEAR_OS &&
                deviceInfo.manufacturer.contains("Google", ignoreCase = true) &&
                (deviceInfo.model.contains("Watch 3", ignoreCase = true) || deviceInfo.model.contains("Watch3", ignoreCase = false)) -> {
                notes.add("Optimized for angular velocity accuracy (100Hz)")
            }

            // Matches the same 7 and Ultra models as the GALAXY_WATCH_7 config, except that "Watch
            // 7" and "Ultra" must match case exactly here.
            deviceInfo.platform == Platform.WEAR_OS &&
                deviceInfo.manufacturer.contains("Samsung", ignoreCase = true) &&
                (
                    deviceInfo.model.contains("Watch7", ignoreCase = true) ||
                        deviceInfo.model.contains("Watch 7", ignoreCase = false) ||
                        deviceInfo.model.contains("Ultra", ignoreCase = false)
                ) -> {
                notes.add("Optimized for intensity tracking")
            }

            deviceInfo.platform == Platform.WATCHOS -> {
                notes.add("Apple Watch optimized settings")
            }

            else -> {
                // Reached by generic Wear OS watches, Pixel Watch 2, Samsung models below 7 and
                // every non-watch platform.
                notes.add("Standard watch settings")
            }
        }

        return notes.joinToString(". ")
    }
}
