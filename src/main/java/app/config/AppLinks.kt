package app.config

/**
 * Outside addresses the app opens.
 */
object AppLinks {
    /** The maker's website, opened from the About block of the settings. */
    const val WEBSITE_URL = "https://maker.example"
}
