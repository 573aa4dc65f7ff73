package app.export

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.core.content.getSystemService
import app.notification.NotificationChannels

class HapticFeedback(@JvmField val context: Context, @JvmField val view: View?) {

    val vibrator: Vibrator? by lazy { context.getSystemService<Vibrator>() }

    /**
     * A null view or vibrator makes this a no-op. From API 30 the view's haptic constant is used,
     * and older versions fall back to the vibrator.
     */
    fun tick() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                view?.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                vibrator?.vibrate(NotificationChannels.tickEffect())
            else ->
                vibrator?.vibrate(30L)
        }
    }

    fun playConfirmPattern() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                view?.performHapticFeedback(HapticFeedbackConstants.REJECT)
            // The pattern is 0 ms wait, 20 ms on, 50 ms off, 20 ms on. In the legacy call, -1
            // means no repeat.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                vibrator?.vibrate(NotificationChannels.waveformEffect(longArrayOf(0L, 20L, 50L, 20L)))
            else ->
                vibrator?.vibrate(
                    longArrayOf(0L, 20L, 50L, 20L),
                    -1,
                )
        }
    }

    /** Switching haptics off cancels a vibration that is still running. */
    fun setEnabled(enabled: Boolean) {
        if (!enabled) vibrator?.cancel()
    }

    /** Plays the confirm pattern once, so the user can feel the feedback. */
    fun performTest() {
        playConfirmPattern()
    }

    /** The cue for a hold going over its limit: the confirm pattern. */
    fun start() = playConfirmPattern()

    /** Ends a cue that is still vibrating. */
    fun stop() {
        vibrator?.cancel()
    }
}
