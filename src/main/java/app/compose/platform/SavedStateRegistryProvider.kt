package app.compose.platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object SavedStateRegistryProvider {
    /**
     * The fallback local defaults to null, so reading it where no value is provided gives null
     * instead of throwing.
     */
    val LocalSavedStateRegistryOwner: ProvidableCompositionLocal<androidx.savedstate.SavedStateRegistryOwner?> =
        findRegistryLocal() ?: staticCompositionLocalOf { null }

    /**
     * Looks up the platform's saved state registry owner local by reflection. It is only
     * reused when its getter is not marked @Deprecated; otherwise null is returned.
     */
    private fun findRegistryLocal(): ProvidableCompositionLocal<androidx.savedstate.SavedStateRegistryOwner?>? = try {
        // Any failure here, including a null class loader or a missing class or method, is caught
        // below and gives null.
        androidx.savedstate.SavedStateRegistryOwner::class.java.classLoader!!.loadClass(
            "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt",
        ).getMethod("getLocalSavedStateRegistryOwner").run {
            if (annotations.none { it is Deprecated }) {
                @Suppress("UNCHECKED_CAST")
                invoke(null) as? ProvidableCompositionLocal<androidx.savedstate.SavedStateRegistryOwner?>
            } else {
                null
            }
        }
    } catch (_: Throwable) {
        // Not found: the caller creates a new local instead
        null
    }
}
