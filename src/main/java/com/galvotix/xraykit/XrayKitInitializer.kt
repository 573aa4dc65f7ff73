package com.galvotix.xraykit

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

/**
 * Gives the Android side of XrayKit its application context (device metadata, shake sensor)
 * and registers [CurrentActivityProvider] for screenshots. Runs at app start through
 * androidx.startup's InitializationProvider.
 */
public class XrayKitInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val application = context.applicationContext as Application
        appContext = application
        CurrentActivityProvider.register(application)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    internal companion object {
        @Volatile
        private var appContext: Context? = null

        val context: Context
            get() = appContext ?: throw IllegalStateException("XrayKitInitializer has not run")
    }
}
