package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/**
 * Platform calls kept apart from their callers because they need API 26 or later: the video
 * export notification channel and the haptic vibration effects.
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannels {
    /** The channel VideoExporter posts its "Video Exported" notifications to. */
    fun createChannel(): NotificationChannel =
        NotificationChannel("video_export", "Video Exports", NotificationManager.IMPORTANCE_DEFAULT)

    fun registerChannel(channel: NotificationChannel) {
        channel.description = "Notifications for exported session videos"
    }

    /** A short tick; from API 29 the predefined tick effect. */
    fun tickEffect(): VibrationEffect =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
        } else {
            VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE)
        }

    /** The timings played once (no repeat). */
    fun waveformEffect(pattern: LongArray): VibrationEffect = VibrationEffect.createWaveform(pattern, -1)
}
