package com.dralavel.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import app.splash.SplashScreenInstaller

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        SplashScreenInstaller(this).install()
        super.onCreate(savedInstanceState)
        setContent { MaterialTheme { } }
    }

    companion object {
        val zeroFlag = false
    }
}
