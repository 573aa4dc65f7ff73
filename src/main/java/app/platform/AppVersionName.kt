package app.platform

import android.content.Context
import org.koin.core.context.GlobalContext

/**
 * The app's version name, read from its package info through the Android context Koin was
 * started with; empty when the package declares none.
 */
val appVersionName: String
    get() {
        val context = GlobalContext.get().get<Context>()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }
