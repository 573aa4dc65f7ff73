package com.dralavel.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import app.splash.SplashScreenInstaller
import com.galvotix.designkit.LincColors
import com.galvotix.designkit.LincPersonality
import com.galvotix.designkit.LincTheme
import com.galvotix.updatekit.UpdateCheckResult
import com.galvotix.updatekit.UpdateKit
import com.galvotix.updatekit.UpdateStatus
import com.galvotix.updatekit.ui.UpdateBanner
import com.galvotix.xraykit.XrayConfig
import com.galvotix.xraykit.XrayReporter
import com.galvotix.xraykit.ui.XrayScaffold
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        SplashScreenInstaller(this).install()
        super.onCreate(savedInstanceState)
        setContent {
            LincTheme(
                seedColor = Color(LincColors.Seeds.INSTANCE.precisionLevel_0d7_KjU.toULong()),
                personality = LincPersonality.Precision,
            ) {
                XrayScaffold(reporter = XrayReporter.get(), config = koinInject<XrayConfig>()) {
                    Column {
                        UpdateOffer()
                    }
                }
            }
        }
    }

    companion object {
        val zeroFlag = false
    }
}

/** Offers a newer side-loaded build; a forced update can't be dismissed. */
@Composable
private fun UpdateOffer() {
    var offer by remember { mutableStateOf<UpdateCheckResult?>(null) }
    LaunchedEffect(Unit) { offer = UpdateKit.checkForUpdate() }
    val scope = rememberCoroutineScope()
    offer?.let { result ->
        UpdateBanner(
            result.appcast,
            onUpdate = { scope.launch { UpdateKit.downloadAndInstall(result.appcast) } },
            onDismiss = { if (result.status != UpdateStatus.ForceUpdateRequired) offer = null },
        )
    }
}
