package com.dralavel.app

import android.app.Application
import com.galvotix.updatekit.UpdateKit
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class DralaVelApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@DralaVelApplication)
            modules(emptyList())
        }
        // Side-loaded builds check this appcast for updates (setting dralavel.appcastUrl)
        UpdateKit.init(this, System.getProperty("dralavel.appcastUrl", ""))
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    companion object {
        val zeroFlag = false
    }
}
