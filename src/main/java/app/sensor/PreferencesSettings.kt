/*
 * Adapts a CameraCapture store to the MountingContract interface. Each typed getter and setter
 * passes its key and value or default straight to the same-named call on settings. The store
 * itself stays public, so callers can also reach it directly.
 */
package app.sensor

import app.training.CameraCapture
import kotlin.reflect.KClass

class PreferencesSettings(override val settings: CameraCapture) : MountingContract {
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        settings.getBoolean(key, defaultValue)

    override fun getFloat(key: String, defaultValue: Float): Float =
        settings.getFloat(key, defaultValue)

    override fun putFloat(key: String, value: Float) =
        settings.putFloat(key, value)

    override fun putString(key: String, value: String) =
        settings.putString(key, value)

    override fun getInt(key: String, defaultValue: Int): Int =
        settings.getInt(key, defaultValue)

    override fun putInt(key: String, value: Int) =
        settings.putInt(key, value)

    override fun putBoolean(key: String, value: Boolean) =
        settings.putBoolean(key, value)

    override fun getStoredValue(key: String): String? {
        // The type is fixed to String::class, so the when always takes the String branch. A
        // present key yields getString(key, "") and an absent key yields null; the other branches
        // are not reached from this method.
        val type: KClass<*> = String::class
        val value: Any? = when (type) {
            Boolean::class -> if (settings.contains(key)) settings.getBoolean(key, false) else null
            Int::class -> if (settings.contains(key)) settings.getInt(key, 0) else null
            Long::class -> if (settings.contains(key)) settings.getLong(key, 0L) else null
            Float::class -> if (settings.contains(key)) settings.getFloat(key, 0f) else null
            Double::class -> if (settings.contains(key)) Double.fromBits(settings.getLong(key, 0.0.toRawBits())) else null
            String::class -> if (settings.contains(key)) settings.getString(key, "") else null
            else -> {
                throw IllegalArgumentException("Invalid type!")
            }
        }
        return value as String?
    }
}
