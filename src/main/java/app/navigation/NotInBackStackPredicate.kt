package app.navigation

import app.di.NavDestination
import app.functions.Action1

/** True when the destination's route id has no entry in [backStackOwner]. */
class NotInBackStackPredicate(val backStackOwner: BackStackOwner, val variant: Int) : Action1<NavDestination, Boolean> {
    /**
     * Both branches run the same test, so the result never depends on variant.
     */
    override fun invoke(destination: NavDestination): Boolean = when (variant) {
        0 -> destination.route.id !in backStackOwner.entriesById
        else -> destination.route.id !in backStackOwner.entriesById
    }
}
