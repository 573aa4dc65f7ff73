/*
 * Persists each SensorProfile as JSON in private SharedPreferences, keyed by its fingerprint
 * through profileStoreKey.
 */
package com.galvotix.sensorkit.profile

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DefaultProfileStore(context: Context) : ProfileStore {
    private val prefs = context.getSharedPreferences("sensorkit_profiles", Context.MODE_PRIVATE)
    private val json = Json {
        // Stored JSON carrying extra fields still decodes.
        ignoreUnknownKeys = true
    }

    override suspend fun load(fingerprint: DeviceFingerprint): SensorProfile? {
        val raw = prefs.getString(profileStoreKey(fingerprint), null) ?: return null
        // A decode failure is reported as a missing profile rather than thrown.
        return try { json.decodeFromString<SensorProfile>(raw) } catch (e: Exception) { null }
    }

    override suspend fun save(profile: SensorProfile) {
        prefs.edit()
            .putString(profileStoreKey(profile.fingerprint), json.encodeToString(profile))
            .apply()
    }
}
