package app.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.export.AudioFeedback
import app.export.HapticFeedback

/** The haptic player for this composition, over its context and view. */
@Composable
fun rememberHapticFeedback(): HapticFeedback {
    val context = LocalContext.current
    val view = LocalView.current
    return remember(context, view) { HapticFeedback(context, view) }
}

/** The tone player for this composition; the caller releases it when it leaves. */
@Composable
fun rememberAudioFeedback(): AudioFeedback = remember { AudioFeedback() }
