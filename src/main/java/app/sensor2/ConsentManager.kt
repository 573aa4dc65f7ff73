package app.sensor2

import app.settings.CameraCapture

class ConsentManager(val settings: CameraCapture) {

    companion object {
        private const val CURRENT_CONSENT_VERSION = 3
        private const val KEY_CONSENT_GIVEN = "consent_data_collection_enabled"
        private const val KEY_CONSENT_TIMESTAMP = "consent_timestamp"
        private const val KEY_CONSENT_VERSION = "consent_version"

        @JvmField
        var consentChecked: Boolean = false
    }

    fun setConsent(consent: Boolean) {
        settings.putBoolean(KEY_CONSENT_GIVEN, consent)
        // putLong and putInt take the value first and the key second, unlike putBoolean.
        settings.putLong(k7.f_2.a.h().b(), KEY_CONSENT_TIMESTAMP)
        // Stores the current consent version next to the choice and its timestamp.
        settings.putInt(CURRENT_CONSENT_VERSION, KEY_CONSENT_VERSION)
    }
}
