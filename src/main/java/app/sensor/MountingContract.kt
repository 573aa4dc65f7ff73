package app.sensor

/**
 * Settings store the view models read and write through; [PreferencesSettings] is the
 * implementation.
 */
interface MountingContract {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getFloat(key: String, defaultValue: Float): Float

    fun putFloat(key: String, value: Float)

    fun putString(key: String, value: String)

    fun getInt(key: String, defaultValue: Int): Int

    fun getStoredValue(key: String): String?
}
