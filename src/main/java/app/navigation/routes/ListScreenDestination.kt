package app.navigation.routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.export.session.MountingProfileViewModel
import app.filter.ui.SettingsScreen
import app.recording.SessionSyncService
import app.sensor.SensorViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * listState is the caller's SensorViewModel, shared with the settings screen; the profile view
 * model and SessionSyncService are resolved from Koin at composition.
 */
class ListScreenDestination(
    val listState: SensorViewModel,
    val navController: NavController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val viewModel = koinViewModel<MountingProfileViewModel>()
        val configStore = koinInject<SessionSyncService>()
        val onBack: () -> Unit = { navController.popBackStack() }
        val onNav: () -> Unit = { navController.navigateUp() }
        SettingsScreen(listState, viewModel, configStore, onBack, onNav)
    }
}
