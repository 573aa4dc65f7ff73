package app.navigation

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Z
import androidx.lifecycle.enableSavedStateHandles
import app.bundle.Bundles
import app.di.NavBackStackEntry
import app.render.SwitchAction
import app.savedstate.StateRegistryController
import app.savedstate.impl.StateRegistryImpl
import app.ui.IndexedProvider
import app.util.Lazies

/** Holds per-entry state of a [NavBackStackEntry]: lifecycle, saved state and arguments. */
class NavBackStackEntryHolder(val entry: NavBackStackEntry) {
  var savedStateRestored: Boolean = false
  val destination = entry.destination
  val arguments = entry.arguments
  var lifecycleState = entry.lifecycleState
  val viewModelStoreOwner = entry.viewModelStoreOwner
  val id = entry.id

  val savedState = entry.savedState
  val savedStateController =
    StateRegistryController(StateRegistryImpl(entry, SwitchAction(18, entry)))
  val lifecycleOwner = LifecycleRegistry(entry)
  /**
   * Starting at INITIALIZED keeps the lifecycle at INITIALIZED or lower until this cap is raised.
   */
  var maxLifecycleState: Lifecycle.State = Lifecycle.State.INITIALIZED
  val sharedViewModel =
    Lazies.of(IndexedProvider(12)).value as Z

  val nonePlatformViewModel =
    Lazies.of(IndexedProvider(13))

  /** Returns a copy of [arguments], or null when there are none. */
  fun copyArguments(): Bundle? = arguments?.let { src ->
    Bundles.create().apply {
      putAll(src)
    }
  }

  /**
   * Attaches and restores the saved state once, then moves the lifecycle to the
   * lower of [lifecycleState] and [maxLifecycleState].
   */
  fun updateState() {
    // Attach and restore run only on the first call; later calls only re-clamp the lifecycle
    // state.
    if (!savedStateRestored) {
      savedStateController.attach()
      savedStateRestored = true
      // Saved-state handles are enabled only when a view-model store owner exists, and always
      // before restore.
      if (viewModelStoreOwner != null) {
        entry.enableSavedStateHandles()
      }
      savedStateController.restore(savedState)
    }
    // Takes the lower state by enum order. For example, RESUMED requested with a STARTED cap gives
    // STARTED.
    val minState = if (lifecycleState.ordinal < maxLifecycleState.ordinal) {
      lifecycleState
    } else {
      maxLifecycleState
    }
    lifecycleOwner.currentState = minState
  }

  override fun toString(): String =
    "${entry::class.simpleName}(${id}) destination=${destination}"
}
