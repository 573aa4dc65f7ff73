/*
 * Saves and restores sensor profiles as JSON strings in the settings, one entry per device
 * fingerprint, so save and load for the same fingerprint meet at the same key.
 */
package app.sensor2

import app.training.CameraCapture
import com.galvotix.sensorkit.profile.DeviceFingerprint
import com.galvotix.sensorkit.profile.ProfileStore
import com.galvotix.sensorkit.profile.SensorProfile
import kotlinx.serialization.json.Json

/**
 * Persists [SensorProfile] as JSON in [CameraCapture]
 * with key format: `"sensor_profile_{manufacturer}_{model}_{osVersion}_{sdkVersion}"`
 */
class SensorProfileStore(
    val settings: CameraCapture,
) : ProfileStore {

    override suspend fun load(fingerprint: DeviceFingerprint): SensorProfile? {
        val key = keyFor(fingerprint)
        val prefs = settings.prefs
        // A missing key, or a null stored string, yields null before any decoding is tried.
        val json = (if (prefs.contains(key)) prefs.getString(key, "") else null) ?: return null
        // Malformed or incompatible JSON also yields null instead of throwing, so callers treat it
        // like having no stored profile.
        return try {
            this.json.decodeFromString(SensorProfile.serializer(), json) as SensorProfile
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun save(profile: SensorProfile) {
        val key = keyFor(profile.fingerprint)
        val text = json.encodeToString(SensorProfile.serializer(), profile)
        settings.putString(key, text)
    }

    companion object {
        /**
         * For example, fingerprint values maker, model1, 14 and 34 give the key
         * sensor_profile_maker_model1_14_34.
         */
        fun keyFor(fingerprint: DeviceFingerprint): String =
            "sensor_profile_${fingerprint.manufacturer}_${fingerprint.model}_" +
                "${fingerprint.osVersion}_${fingerprint.sdkVersion}"
    }

    val json = Json { ignoreUnknownKeys = true }
}
