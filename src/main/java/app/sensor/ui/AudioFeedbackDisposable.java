package app.sensor.ui;

import android.media.AudioTrack;

import app.export.AudioFeedback;
import app.player.LogLevel2;
import app.player.Logger3;
import app.player.LoggerConfig;

import coroutines.CoroutineBuilders;
import coroutines.Job;

import runtime.DisposableResult;

/**
 * Disposal for AudioFeedback. Kinds 0 and 1 only stop it; any other kind releases it for good.
 */
public final class AudioFeedbackDisposable implements DisposableResult {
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
                // The object is marked released and not playing before the tone job and scope are
                // cancelled.
                feedback.released = true;
                feedback.playing = false;
                Job toneJob = feedback.toneJob;
                if (toneJob != null) {
                    toneJob.cancel(null);
                }
                feedback.toneJob = null;
                CoroutineBuilders.cancel(feedback.scope, null);
                try {
                    AudioTrack audioTrack = feedback.audioTrack;
                    // Stop and release run only for a track in AudioTrack.STATE_INITIALIZED.
                    if (audioTrack != null && audioTrack.getState() == 1) {
                        audioTrack.stop();
                        audioTrack.release();
                    }
                } catch (Exception e) {
                    Logger3 logger = feedback.logger;
                    String tag = logger.tag;
                    LogLevel2 level = LogLevel2.Debug;
                    // Logs only when the configured minimum level is Debug or lower.
                    if (((LoggerConfig) logger.config).minLevel.compareTo(level) <= 0) {
                        logger.log(level, tag, "Error releasing AudioTrack: " + e.getMessage(), null);
                    }
                } finally {
                    // The reference is dropped even when stop or release threw.
                    feedback.audioTrack = null;
                }
                Logger3 logger = feedback.logger;
                String tag = logger.tag;
                LogLevel2 level = LogLevel2.Debug;
                if (((LoggerConfig) logger.config).minLevel.compareTo(level) <= 0) {
                    logger.log(level, tag, "AudioFeedback released", null);
                }
                break;
            }
        }
    }
}
