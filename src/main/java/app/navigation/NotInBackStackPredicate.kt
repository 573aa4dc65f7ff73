/*
 * Tests navigation destinations by whether their id is absent from the controller's backStackMap.
 * The suppressions allow access to internal NavControllerImpl members, and both variants run the
 * same check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.navigation

import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl

/** True when the destination's route id has no entry in [backStackOwner]. */
class NotInBackStackPredicate(val backStackOwner: NavControllerImpl, val variant: Int) : Function1<NavDestination, Boolean> {
    override fun invoke(destination: NavDestination): Boolean = when (variant) {
        0 -> destination.id !in backStackOwner.backStackMap
        else -> destination.id !in backStackOwner.backStackMap
    }
}
