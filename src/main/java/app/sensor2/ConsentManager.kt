/*
 * Stores the user's data-collection consent choice in the settings and reads it back, recording
 * each choice with when it was made and which consent version it answered.
 */
package app.sensor2

import app.training.CameraCapture
import kotlin.time.Clock

class ConsentManager(val settings: CameraCapture) {

    companion object {
        private const val CURRENT_CONSENT_VERSION = 3
        private const val KEY_CONSENT_GIVEN = "consent_data_collection_enabled"
        private const val KEY_CONSENT_TIMESTAMP = "consent_timestamp"
        private const val KEY_CONSENT_VERSION = "consent_version"
        private const val KEY_CONSENT_SHOWN = "consent_shown"

        @JvmField
        var consentChecked: Boolean = false
    }

    /**
     * Each call rewrites all four keys, stamping the choice with the current epoch milliseconds
     * and version 3, even when the stored value is unchanged.
     */
    fun setConsent(consent: Boolean) {
        settings.putBoolean(KEY_CONSENT_GIVEN, consent)
        settings.putLong(KEY_CONSENT_TIMESTAMP, Clock.System.now().toEpochMilliseconds())
        settings.putInt(KEY_CONSENT_VERSION, CURRENT_CONSENT_VERSION)
        settings.putBoolean(KEY_CONSENT_SHOWN, true)
    }

    fun isDataCollectionEnabled(): Boolean = settings.getBoolean(KEY_CONSENT_GIVEN, false)

    /** 0 while no choice has been stored. */
    fun getConsentVersion(): Int = settings.getInt(KEY_CONSENT_VERSION, 0)
}
