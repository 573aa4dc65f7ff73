package app.sensor

import app.training.CameraCapture

/**
 * Settings store the view models read and write through; [PreferencesSettings] is the
 * implementation.
 */
interface MountingContract {
    val settings: CameraCapture

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getFloat(key: String, defaultValue: Float): Float

    fun putFloat(key: String, value: Float)

    fun putString(key: String, value: String)

    fun getInt(key: String, defaultValue: Int): Int

    fun putInt(key: String, value: Int)

    fun putBoolean(key: String, value: Boolean)

    fun getStoredValue(key: String): String?
}
