package app.device

import app.config.appVersion as buildVersion

/** Facts about this install that recordings store with their session. */
object DeviceInfo2 {
    /** The app version at time of capture. */
    val appVersion: String get() = buildVersion
}
