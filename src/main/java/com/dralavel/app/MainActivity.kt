/*
 * Hosts the whole UI in one activity, which installs the splash screen and then sets a themed
 * content tree. In that tree, a bug-report scaffold wraps an update banner and the navigation
 * graph. The graph creates the sensor and recording view models and the recorder at activity scope
 * and hands them to the content of each destination. The nav controller is also published through
 * a composition local for screens that need it. The update banner checks once and keeps the result
 * in remembered state.
 */
package com.dralavel.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.routes.ListScreenDestination
import app.navigation.routes.NavDestinations
import app.navigation.routes.ScreenContent
import app.camera.session.VideoRecorder
import app.export.session.RecordingViewModel
import app.sensor.SensorViewModel
import app.splash.SplashScreenInstaller
import com.dralavel.app.presentation.navigation.Home
import com.dralavel.app.presentation.navigation.SessionDetail
import com.dralavel.app.presentation.navigation.SessionList
import com.dralavel.app.presentation.navigation.SessionReport
import com.dralavel.app.presentation.navigation.Settings
import com.dralavel.app.presentation.navigation.Trend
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
import org.koin.compose.viewmodel.koinViewModel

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
                    // The offer sits above the graph in a Column, so while shown the banner pushes
                    // the screens down instead of overlaying them.
                    Column {
                        UpdateOffer()
                        AppNavGraph()
                    }
                }
            }
        }
    }

    companion object {
        val zeroFlag = false
    }
}

/**
 * The navigation graph of DispatchingFunction case 2, each destination with the project's own
 * route content.
 */
@Composable
private fun AppNavGraph() {
    // Remembered across recompositions, so the same controller backs both the NavHost and the
    // composition local.
    val navController = rememberNavController()
    // One SensorViewModel for the activity, shared by Home and Settings
    val sensorViewModel = koinViewModel<SensorViewModel>()
    // Requested outside the NavHost, so these view models are tied to the activity rather than a
    // back-stack entry and outlive moves between destinations.
    val recordingViewModel = koinViewModel<RecordingViewModel>()
    val videoRecorder = koinInject<VideoRecorder>()
    CompositionLocalProvider(LocalNavController provides navController) { NavHost(navController, startDestination = Home.INSTANCE) {
        // Each content object is built once per NavHost builder run and reused by its
        // destination's lambda. That lambda passes on the animated-content scope and the
        // back-stack entry.
        val homeContent = ScreenContent(sensorViewModel, recordingViewModel, videoRecorder, navController, 0)
        composable<Home> { homeContent(this, it) }
        // The four NavDestinations objects share one controller and differ only in their second
        // argument.
        val sessionListContent = NavDestinations(navController, 0)
        composable<SessionList> { sessionListContent(this, it) }
        val trendContent = NavDestinations(navController, 1)
        composable<Trend> { trendContent(this, it) }
        val sessionDetailContent = NavDestinations(navController, 2)
        composable<SessionDetail> { sessionDetailContent(this, it) }
        val sessionReportContent = NavDestinations(navController, 3)
        composable<SessionReport> { sessionReportContent(this, it) }
        val settingsContent = ListScreenDestination(sensorViewModel, navController)
        composable<Settings> { settingsContent(this, it) }
    } }
}

/** The app's NavController, for Home's "View sessions" and "Settings" buttons. */
val LocalNavController = staticCompositionLocalOf<NavController?> { null }

/** Offers a newer side-loaded build; a forced update can't be dismissed. */
@Composable
private fun UpdateOffer() {
    // Null until the check returns; while null nothing is drawn.
    var offer by remember { mutableStateOf<UpdateCheckResult?>(null) }
    // Keyed on Unit, the check runs once when UpdateOffer enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { offer = UpdateKit.checkForUpdate() }
    val scope = rememberCoroutineScope()
    // The download runs in the composition's coroutine scope, so it is cancelled if UpdateOffer
    // leaves composition. A dismiss only sets offer back to null, which hides the banner.
    offer?.let { result ->
        UpdateBanner(
            result.appcast,
            onUpdate = { scope.launch { UpdateKit.downloadAndInstall(result.appcast) } },
            onDismiss = { if (result.status != UpdateStatus.ForceUpdateRequired) offer = null },
        )
    }
}
