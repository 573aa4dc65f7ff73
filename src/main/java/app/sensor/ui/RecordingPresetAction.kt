/*
 * Runs as a callback over captured UI state. It first clears the RECORD tip if that tip is the
 * pending one. It then either stops the active session or starts one from the gain, countdown and
 * media settings. A countdown preset hands a TimerConfig2 to startTimedCountdown. OFF only sets
 * the threshold and raises countdownActive.
 */
package app.sensor.ui

import S0.a0_2
import app.export.session.RecordingViewModel
import app.sensor2.TagQueue
import app.sensor2.TipKind
import app.timer.CountdownDuration
import app.timer.TimerConfig2

// Dismisses the record tooltip, then stops or starts recording with the current settings.
internal class RecordingPresetAction(
    private val tipState: TagQueue,
    private val recorder: RecordingViewModel?,
    private val stopRequested: Boolean,
    private val isLinearGain: a0_2<*>,
    private val gainValue: a0_2<*>,
    private val presetState: a0_2<*>,
    private val customValue: a0_2<*>,
    private val frameRate: a0_2<*>,
    private val includeAudio: a0_2<*>,
    private val includeVideo: a0_2<*>,
) : () -> Any? {

    override fun invoke(): Any? {
        val q = tipState
        val t = TipKind.RECORD
        val tq = q.pendingTag
        // Identity check: only the RECORD tip is dismissed, by saving its seen flag, clearing the
        // pending tag, then letting the queue move to its next tip.
        if (tq.value === t) {
            q.store.save("jit_tooltip_record_seen", true)
            tq.value = null
            q.processNext()
        }
        // startRecord uses the captured snapshot values
        val logScale = isLinearGain.value as Boolean
        // Each cast assumes the state holds exactly that type; a mismatch throws
        // ClassCastException before any recording action.
        val gv = gainValue.value as Float
        val preset = presetState.value as CountdownDuration
        val custom = customValue.value as Int
        val fps = frameRate.value as Int
        val audio = includeAudio.value as Boolean
        val video = includeVideo.value as Boolean

        // The tooltip handling above still happens when there is no recorder.
        if (recorder == null) return Unit
        // Stop path: the preview job is cancelled and dropped before the session recorder stops.
        if (stopRequested) {
            recorder.previewJob?.cancel()
            recorder.previewJob = null
            recorder.sessionRecorder.stop()
            return Unit
        }

        // When logScale is false, gv is scaled by 3.43775, e.g. 0.2 becomes about 0.688; otherwise
        // gv passes through unchanged.
        val perceivedFraction = if (logScale) gv else gv * 3.43775f
        val durationSeconds = when {
            // CUSTOM takes the user's seconds; every other preset supplies its own.
            preset == CountdownDuration.CUSTOM -> custom
            else -> preset.seconds
        }
        if (preset != CountdownDuration.OFF) {
            recorder.startTimedCountdown(
                threshold = perceivedFraction,
                timerConfig = TimerConfig2(
                    duration = preset,
                    seconds = durationSeconds,
                    fps = fps,
                    audio = audio,
                    video = video,
                ),
            )
        } else {
            // With OFF, no TimerConfig2 is built, so fps, audio, video and duration go unused
            // here.
            recorder.threshold = perceivedFraction
            recorder.countdownActive.value = true
            recorder.logger.i { "Starting recording countdown" }
        }
        return Unit
    }
}
