/*
 * Renders one navigation destination per kind: 0 the session list, 1 the trend screen, 2 a session
 * detail chart and any other value a session report. Each branch resolves its view model through
 * Koin and wires the screen callbacks to the shared NavController. The detail and report branches
 * first decode their typed route from the back stack entry, so the session id reaches the view
 * model's definition.
 */
package app.navigation.routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.export.session.SessionDetailViewModel
import app.export.session.SessionListViewModel
import app.export.session.SessionReportViewModel
import app.export.session.TrendViewModel
import app.training3.SessionScreen
import app.trend.TrendScreen
import app.ui.SessionsScreen
import app.ui.shots.ChartScreen
import com.dralavel.app.presentation.navigation.SessionDetail
import com.dralavel.app.presentation.navigation.Trend
import com.dralavel.app.presentation.navigation.SessionReport
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

// kind selects which destination of the navigation graph is rendered.
class NavDestinations(
    val navController: NavController,
    val kind: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // scope is used by no branch; entry is read only by the detail and report branches.
        when (kind) {
            0 -> {
                val viewModel = koinViewModel<SessionListViewModel>()
                // Handler kind 2 falls to SessionRouteHandler's else branch, so a selected session
                // opens SessionDetail without launchSingleTop; remember keeps one handler per
                // NavController across recompositions.
                val onSelect = remember(navController) { SessionRouteHandler(navController, 2) }
                val onFilter: () -> Unit = { navController.navigateUp() }
                val onBack: () -> Unit = { navController.popBackStack() }
                val onClose: () -> Unit = { navController.popBackStack() }
                SessionsScreen(viewModel, onSelect, onFilter, onBack, onClose, onProgress = { navController.navigate(Trend.INSTANCE) })
            }
            1 -> {
                val viewModel = koinViewModel<TrendViewModel>()
                val onBack: () -> Unit = { navController.popBackStack() }
                TrendScreen(viewModel, onBack)
            }
            2 -> {
                // Decodes the typed SessionDetail route from this entry's arguments.
                val detail = entry.toRoute<SessionDetail>()
                // The decoded route's session id is passed to the view model's Koin definition as a parameter.
                val viewModel = koinViewModel<SessionDetailViewModel>(parameters = { parametersOf(detail.sessionId) })
                val onBack: () -> Unit = { navController.popBackStack() }
                ChartScreen(viewModel, onBack)
            }
            else -> {
                val report = entry.toRoute<SessionReport>()
                val viewModel = koinViewModel<SessionReportViewModel>(parameters = { parametersOf(report.sessionId) })
                // Handler kind 0 opens SessionDetail with launchSingleTop, so a detail already on
                // top of the back stack is reused rather than stacked again.
                val onSelect = remember(navController) { SessionRouteHandler(navController, 0) }
                val onBack: () -> Unit = { navController.popBackStack() }
                val onNav: () -> Unit = { navController.navigateUp() }
                SessionScreen(viewModel, onSelect, onBack, onNav)
            }
        }
    }
}
