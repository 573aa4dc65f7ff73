package app.sensor2

import app.sensor.MountingContract

/**
 * Holds the settings in which acknowledged tags are recorded.
 */
class SettingsStore(
    val settings: MountingContract,
) {
    /** Records [key] (a tag's seen flag) in the settings. */
    fun save(key: String, value: Boolean) = settings.putBoolean(key, value)
}
