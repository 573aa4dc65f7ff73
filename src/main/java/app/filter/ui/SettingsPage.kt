package app.filter.ui

/**
 * The pages of the settings screen: the category menu and its three sub-pages.
 */
enum class SettingsPage {
    MENU,
    TRAINING_SETUP,
    DISPLAY,
    ADVANCED,
}
