package app.sensor2

import app.sensor.PreferencesSettings

/**
 * Shows queued tags one at a time, skipping tags already acknowledged in settings.
 */
class TagQueue(
    val store: SettingsStore,
) {
    private companion object {
        @JvmField
        val tags = listOf(
            Group1Factory.CANT,
            Group1Factory.GAUGE,
            Group1Factory.RECORD,
        )
    }

    var queue = ArrayDeque<Group1Factory>()
    val pendingTag: S0.j0_2 = S0.s_2.y(null)
    var busy = false

    fun processNext() {
        // While busy, nothing is shown and the queue is left as it is.
        if (busy) {
            pendingTag.value = null
            return
        }
        while (!queue.isEmpty()) {
            val next = queue.removeFirst()
            // Tags already acknowledged are dropped as they are passed; the first unacknowledged
            // tag is also removed and becomes pending.
            if (!(store.settings as PreferencesSettings).getBoolean(next.prefKey, false)) {
                pendingTag.value = next
                return
            }
        }
        pendingTag.value = null
    }

    fun acknowledgeCurrent() {
        val tag = pendingTag.value as Group1Factory? ?: return
        val prefs = (store.settings as PreferencesSettings).settings
        prefs.putBoolean(tag.prefKey, true)
        pendingTag.value = null
        // The flag is saved first, so the next call skips this tag.
        processNext()
    }

}
