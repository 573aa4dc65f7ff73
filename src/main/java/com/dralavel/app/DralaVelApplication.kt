/*
 * Sets up process-wide services at application start: the dependency-injection container first,
 * then bug reporting and crash capture, then the update checker. The reporting calls pull their
 * config, log collector and offline queue out of the container, so startKoin must run before them.
 * onTerminate shuts the container down.
 */
package com.dralavel.app

import android.app.Application
import app.di.ModuleLambda
import app.di2.DataModule
import app.di2.FeatureModule
import app.di2.coreModule
import app.di2.sensorModule
import app.di2.storageModule
import app.di2.syncModule
import app.di2.viewModelModule
import co.touchlab.kermit.Logger
import com.galvotix.xraykit.LogCollector
import com.galvotix.xraykit.OfflineReportQueue
import com.galvotix.xraykit.XrayConfig
import com.galvotix.xraykit.XrayKit
import com.galvotix.xraykit.XrayKitInitializer
import com.galvotix.xraykit.XrayReporter
import com.galvotix.updatekit.UpdateKit
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

class DralaVelApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // All modules are registered in this one call; the later get lookups throw if a type they
        // ask for is not defined in one of them.
        startKoin {
            androidContext(this@DralaVelApplication)
            modules(
                DataModule.dataModule, FeatureModule.featureModule, module(moduleDeclaration = ModuleLambda(21) as ModuleDeclaration),
                coreModule, sensorModule, viewModelModule, storageModule, syncModule,
            )
        }
        // Bug reports and crash capture (xraykit)
        XrayKitInitializer().create(this)
        XrayReporter.initialize(get<XrayConfig>())
        // The app's Kermit log lines go into the report's collector, so a bug report carries them
        Logger.addLogWriter(get<XrayConfig>().createLogWriter(get<LogCollector>()))
        // Crash capture is switched on only after the reporter has its config and the log writer
        // is attached.
        XrayKit.init(get<OfflineReportQueue>(), "com.dralavel.app", crashReporting = true)
        // Side-loaded builds check this appcast for updates (setting dralavel.appcastUrl)
        UpdateKit.init(this, System.getProperty("dralavel.appcastUrl", ""))
    }

    override fun onTerminate() {
        // Stops the container before the superclass call; the platform calls onTerminate only in
        // emulated processes, so this is not reached on real devices.
        stopKoin()
        super.onTerminate()
    }

    companion object {
        val zeroFlag = false
    }
}
