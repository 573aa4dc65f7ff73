package app.sensor.ui

import android.os.Build
import android.os.VibrationEffect
import app.export.HapticFeedback
import app.export.TimerAudioPlayer

/**
 * The drill's cue for each of its last ten seconds, given the seconds left (case 29 of the R8
 * group app.ui.compose.SwitchLambda, which can't compile): the 700 Hz tick unless a tone is
 * playing, then a haptic tick for the last five seconds and a stronger pulse before them.
 */
internal class CountdownTickAction(
    private val player: TimerAudioPlayer,
    private val haptics: HapticFeedback,
) : (Int) -> Unit {
    override fun invoke(level: Int) {
        if (!player.playing) {
            player.playSamples(TimerAudioPlayer.cachedC.value)
        }
        if (level <= 5) {
            haptics.tick()
        } else if (Build.VERSION.SDK_INT >= 30) {
            haptics.view?.performHapticFeedback(16)
        } else {
            haptics.vibrator?.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}
