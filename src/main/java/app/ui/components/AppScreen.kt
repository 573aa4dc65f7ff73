package app.ui.components

/**
 * The app's screens, handed to [AppTopBar] to mark which one is showing.
 */
enum class AppScreen {
    HOME,
    SESSIONS,
    TREND,
    SETTINGS,
}
