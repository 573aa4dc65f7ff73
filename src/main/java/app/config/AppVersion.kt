package app.config

import app.platform.appVersionName

/** The app's version name (the same value as [appVersionName]). */
val appVersion: String
    get() = appVersionName
