package app.base

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.splashscreen.R

/**
 * Base of the splash-screen installer (androidx.core.splashscreen keeps its own one package-private):
 * holds the activity, and install() applies the splash theme through applyTheme().
 */
open class BaseInstaller(kind: Int, val activity: Activity) {

    open fun applyTheme() {}

    fun install() {
        applyTheme()
    }

    /** Switches the activity to the theme its postSplashScreenTheme attribute names, if any. */
    protected fun resolveTheme(theme: Resources.Theme, typedValue: TypedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            val finalThemeId = typedValue.resourceId
            if (finalThemeId != 0) activity.setTheme(finalThemeId)
        }
    }
}
