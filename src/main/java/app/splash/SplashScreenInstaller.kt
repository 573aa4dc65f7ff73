/*
 * Resolves the activity theme, then hooks the decor view so that the listener catches the splash
 * screen view added afterwards and unhooks itself.
 */
package app.splash

import android.util.TypedValue
import android.view.ViewGroup
import app.base.BaseInstaller
import com.dralavel.app.MainActivity

class SplashScreenInstaller(
    activity: MainActivity
) :
    BaseInstaller(12, activity) {

    val hierarchyListener: SplashHierarchyListener =
        SplashHierarchyListener(this, activity)

    override fun applyTheme() {
        val mainActivity = activity as MainActivity
        val theme = mainActivity.theme
        resolveTheme(theme, TypedValue())

        val oldView = mainActivity.window.decorView as ViewGroup
        // A ViewGroup holds only one hierarchy listener, so this replaces any listener set earlier
        // on the decor view.
        oldView.setOnHierarchyChangeListener(hierarchyListener)
    }
}
