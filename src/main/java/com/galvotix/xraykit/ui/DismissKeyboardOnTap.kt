package com.galvotix.xraykit.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Hides the keyboard and clears focus when the user taps inside the report sheet content.
 */
internal class DismissKeyboardOnTap(
	private val keyboardController: SoftwareKeyboardController?,
	private val focusManager: FocusManager,
) : PointerInputEventHandler {
	/**
	 * Only taps reach the handler; a press that moves into a drag or scroll is not a tap, so
	 * scrolling keeps the keyboard open.
	 */
	override suspend fun PointerInputScope.invoke() {
		detectTapGestures(onTap = { dismissKeyboard(keyboardController, focusManager) })
	}
}
