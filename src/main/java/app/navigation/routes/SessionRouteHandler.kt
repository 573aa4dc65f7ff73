/*
 * Navigates to a session's typed route: kind 0 opens SessionDetail as single top, kind 1 opens
 * SessionReport, and any other kind opens SessionDetail normally.
 */
package app.navigation.routes

import androidx.navigation.NavController
import com.dralavel.app.presentation.navigation.SessionDetail
import com.dralavel.app.presentation.navigation.SessionReport

// kind selects the destination this handler opens for the given session id.
class SessionRouteHandler(
    val navController: NavController,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(sessionId: String) {
        when (kind) {
            0 -> {
                // launchSingleTop reuses a SessionDetail already on top of the back stack instead
                // of pushing another copy.
                navController.navigate(SessionDetail(sessionId)) { launchSingleTop = true }
            }
            1 -> navController.navigate(SessionReport(sessionId))
            else -> navController.navigate(SessionDetail(sessionId))
        }
    }
}
