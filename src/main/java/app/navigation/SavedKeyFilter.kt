package app.navigation

import androidx.lifecycle.SavedStateHandle

/** True when [savedStateHolder] does not contain the key. */
class SavedKeyFilter(val savedStateHolder: SavedStateHandle, val variant: Int) : Function1<String, Boolean> {
    /**
     * Every variant gives the same answer: true when the key is absent.
     */
    override fun invoke(key: String): Boolean = when (variant) {
        0 -> key !in savedStateHolder.keys()
        else -> key !in savedStateHolder.keys()
    }
}
