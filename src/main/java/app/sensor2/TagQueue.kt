/*
 * Offers up to three tags one at a time through an observable pending value, skipping any tag
 * whose seen flag is already true in the settings; acknowledging a tag stores its flag and moves
 * on to the next.
 */
package app.sensor2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.sensor.PreferencesSettings
import app.tooltips.SensorTag

/**
 * Shows queued tags one at a time, skipping tags already acknowledged in settings.
 */
class TagQueue(
    val store: SettingsStore,
) {
    private companion object {
        @JvmField
        val tags = listOf(
            SensorTag.CANT,
            SensorTag.GAUGE,
            SensorTag.RECORD,
        )
    }

    var queue = ArrayDeque(tags)
    val pendingTag: MutableState<SensorTag?> = mutableStateOf(null)
    var busy = false

    /**
     * While busy, the pending tag is cleared and the queue is left untouched; otherwise
     * already-seen tags are dropped for good until an unseen one is found.
     */
    fun processNext() {
        if (busy) {
            pendingTag.value = null
            return
        }
        while (!queue.isEmpty()) {
            val next = queue.removeFirst()
            if (!(store.settings as PreferencesSettings).getBoolean(next.prefKey, false)) {
                pendingTag.value = next
                return
            }
        }
        pendingTag.value = null
    }

    fun acknowledgeCurrent() {
        val tag = pendingTag.value as SensorTag? ?: return
        val prefs = (store.settings as PreferencesSettings).settings
        prefs.putBoolean(tag.prefKey, true)
        pendingTag.value = null
        processNext()
    }

}
