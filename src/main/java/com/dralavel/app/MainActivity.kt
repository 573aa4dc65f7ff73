package com.dralavel.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import app.splash.SplashScreenInstaller
import com.galvotix.designkit.LincColors
import com.galvotix.designkit.LincPersonality
import com.galvotix.designkit.LincTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        SplashScreenInstaller(this).install()
        super.onCreate(savedInstanceState)
        setContent {
            LincTheme(
                seedColor = Color(LincColors.Seeds.INSTANCE.precisionLevel_0d7_KjU.toULong()),
                personality = LincPersonality.Precision,
            ) { }
        }
    }

    companion object {
        val zeroFlag = false
    }
}
