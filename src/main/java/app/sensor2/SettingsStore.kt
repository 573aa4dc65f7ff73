package app.sensor2

import app.sensor.MountingContract

/**
 * Holds the settings in which acknowledged tags are recorded.
 */
class SettingsStore(
    val settings: MountingContract,
)
