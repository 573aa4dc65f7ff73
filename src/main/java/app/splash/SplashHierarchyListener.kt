/*
 * Watches the activity's decor view for a splash screen view being added. When one appears, it
 * computes system window insets for the splash's root view over an unbounded rectangle and then
 * unregisters itself.
 */
package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.dralavel.app.MainActivity

class SplashHierarchyListener(
    private val installer: SplashScreenInstaller,
    private val activity: MainActivity,
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is SplashScreenView) {
            val splashView = child

            val windowInsets = WindowInsets.Builder().build()
            val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)

            if (windowInsets === splashView.rootView.computeSystemWindowInsets(windowInsets, rect)) {
                rect.isEmpty
            }

            val frameLayout = activity.window.decorView as ViewGroup
            // Clearing the listener means only the first splash view triggers this work, and later
            // child additions to the decor view go unobserved.
            frameLayout.setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}
