package app.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** ViewModel that holds a [SavedStateHandle]. */
class SavedStateViewModel(val handle: SavedStateHandle) : ViewModel()
