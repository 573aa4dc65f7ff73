/*
 * Compose dispose hook that shuts down an AudioFeedback when its effect leaves composition. The
 * kind given at construction picks the teardown. Kinds 0 and 1 only call stop. Any other kind
 * releases everything: it marks the feedback released, cancels its tone job and coroutine scope,
 * stops and releases the AudioTrack, and logs at debug level.
 */
package app.sensor.ui;

import android.media.AudioTrack;

import androidx.compose.runtime.DisposableEffectResult;
import app.export.AudioFeedback;
import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

public final class AudioFeedbackDisposable implements DisposableEffectResult {
    public final int kind;
    public final AudioFeedback audioFeedback;

    public AudioFeedbackDisposable(AudioFeedback audioFeedback, int kind) {
        this.kind = kind;
        this.audioFeedback = audioFeedback;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                this.audioFeedback.stop();
                break;
            case 1:
                this.audioFeedback.stop();
                break;
            default: {
                AudioFeedback feedback = this.audioFeedback;
                // Set first, so any later read of these fields sees the feedback as released and
                // not playing.
                feedback.released = true;
                feedback.playing = false;
                Job toneJob = feedback.playbackJob;
                if (toneJob != null) {
                    toneJob.cancel(null);
                }
                feedback.playbackJob = null;
                // Cancelling the whole scope, not only the tone job, also stops any other
                // coroutine launched in it.
                CoroutineScopeKt.cancel(feedback.scope, null);
                try {
                    AudioTrack audioTrack = feedback.audioTrack;
                    // State 1 is AudioTrack.STATE_INITIALIZED, so a track that never initialised
                    // is neither stopped nor released.
                    if (audioTrack != null && audioTrack.getState() == 1) {
                        audioTrack.stop();
                        audioTrack.release();
                    }
                } catch (Exception e) {
                    Logger logger = feedback.logger;
                    String tag = logger.getTag();
                    Severity level = Severity.Debug;
                    // Logs only when the logger's minimum severity is Debug or lower, so the
                    // message string is not built otherwise.
                    if (logger.getConfig().getMinSeverity().compareTo(level) <= 0) {
                        logger.processLog(level, tag, null, "Error releasing AudioTrack: " + e.getMessage());
                    }
                } finally {
                    // Cleared in finally, so the reference is dropped even when stop or release
                    // throws.
                    feedback.audioTrack = null;
                }
                Logger logger = feedback.logger;
                String tag = logger.getTag();
                Severity level = Severity.Debug;
                if (logger.getConfig().getMinSeverity().compareTo(level) <= 0) {
                    logger.processLog(level, tag, null, "AudioFeedback released");
                }
                break;
            }
        }
    }
}
