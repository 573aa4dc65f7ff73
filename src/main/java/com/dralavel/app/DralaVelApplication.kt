package com.dralavel.app

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class DralaVelApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@DralaVelApplication)
            modules(emptyList())
        }
    }

    companion object {
        val zeroFlag = false
    }
}
