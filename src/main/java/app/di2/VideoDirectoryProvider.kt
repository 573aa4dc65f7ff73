package app.di2

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Supplies values from a Koin [scope]. Variant 0 returns the absolute path of the
 * "videos" directory inside the app's files directory, creating it if needed.
 */
class VideoDirectoryProvider(val scope: Scope, val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Only variant 0 builds the directory path; every other variant returns the scope's Android context.
        return when (variant) {
            0 -> {
                val filesDir = scope.androidContext().filesDir
                val dir = filesDir.resolve("videos")
                // Repeated calls leave an existing directory as it is and return the same path.
                dir.mkdirs()
                dir.absolutePath
            }
            else -> scope.androidContext()
        }
    }
}
