package app.compose.platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object SavedStateRegistryProvider {
    /**
     * The fallback local defaults to null, so reading it where no value is provided gives null
     * instead of throwing.
     */
    val LocalSavedStateRegistryOwner: ProvidableCompositionLocal<k4.f_2?> =
        findRegistryLocal() ?: staticCompositionLocalOf { null }

    /**
     * Looks up the platform's saved state registry owner local by reflection. It is only
     * reused when its getter is not marked @Deprecated; otherwise null is returned.
     */
    private fun findRegistryLocal(): ProvidableCompositionLocal<k4.f_2?>? = try {
        // Any failure here, including a null class loader or a missing class or method, is caught
        // below and gives null.
        k4.f_2::class.java.classLoader!!.loadClass(
            "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt",
        ).getMethod("getLocalSavedStateRegistryOwner").run {
            if (annotations.none { it is Deprecated }) {
                @Suppress("UNCHECKED_CAST")
                invoke(null) as? ProvidableCompositionLocal<k4.f_2?>
            } else {
                null
            }
        }
    } catch (_: Throwable) {
        // Not found: the caller creates a new local instead
        null
    }
}
