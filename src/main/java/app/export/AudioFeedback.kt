/*
 * Plays a sine tone whose pitch follows the ratio of bearing to dist. The constructor builds one
 * streaming 16-bit mono AudioTrack at 44100 Hz. updateTone maps the ratio to 300–800 Hz; when the
 * pitch moves by more than 10 Hz, or nothing is playing, it cancels the current job and launches
 * playLoop on the shared scope. playLoop writes 4410-sample frames until playing is cleared, the
 * job is cancelled, released is set or a write fails. stop pauses and flushes the track, while
 * release cancels the whole scope and frees the track, so later calls return early.
 */
package app.export

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.abs

/** Message-first logging, as this file calls it, over Kermit's throwable-first processLog. */
private fun Logger.log(severity: Severity, tag: String, message: String, throwable: Throwable?) =
    processLog(severity, tag, throwable, message)

class AudioFeedback {
    @JvmField val logger = Logger(Logger.config, "AudioFeedback")
    // SupervisorJob keeps one failed child from cancelling the others, and Default keeps the
    // blocking writes off the main thread; release cancels this scope's job for good.
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    // Holds the single loop job; updateTone and stop cancel it before clearing or replacing it.
    @Volatile @JvmField
    var playbackJob: Job? = null
    // A restarted loop suspends here until the cancelled one has left, so two loops never write to
    // the track together.
    private val playbackMutex = Mutex()
    
    @Volatile
    private var toneFrequency = 0f
    @Volatile @JvmField
    var playing = false
    @Volatile @JvmField
    var released = false

    @Volatile @JvmField
    var audioTrack: AudioTrack? = null

    init {
        if (!released) {
            try {
                // A result of zero or below is an error code, so no track is built; a positive
                // size is doubled for the byte buffer.
                val minBufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
                if (minBufferSize > 0) {
                    val at = AudioTrack.Builder()
                        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                        .setAudioFormat(AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(44100).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                        .setBufferSizeInBytes(minBufferSize * 2)
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .build()
                    audioTrack = at
                    if (logger.config.minSeverity <= Severity.Debug) {
                        logger.log(Severity.Debug, logger.tag, "AudioTrack initialized successfully", null)
                    }
                } else {
                    if (logger.config.minSeverity <= Severity.Warn) {
                        logger.log(Severity.Warn, logger.tag, "Invalid buffer size: $minBufferSize, audio feedback disabled", null)
                    }
                }
            } catch (e: Exception) {
                if (logger.config.minSeverity <= Severity.Error) {
                    logger.log(Severity.Error, logger.tag, "Failed to initialize AudioTrack", e)
                }
                audioTrack = null
            }
        }
    }

    private suspend fun playLoop(scope: CoroutineScope) {
        playbackMutex.withLock {
            try {
                val currentTrack = audioTrack
                if (currentTrack == null || released || currentTrack.state != AudioTrack.STATE_INITIALIZED) return

                if (currentTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
                    currentTrack.play()
                }

                // Phase starts at zero in every new loop, so each restart begins the wave at a
                // zero crossing.
                var phase = 0.0
                val buffer = ShortArray(SAMPLES_PER_FRAME)

                while (scope.isActive && playing && !released) {
                    // The step is recomputed each frame; at 550 Hz it is 2π·550/44100 ≈ 0.0784 rad
                    // per sample.
                    val phaseIncrement = 2.0 * Math.PI * toneFrequency / SAMPLE_RATE_HZ
                    
                    for (i in buffer.indices) {
                        // The peak amplitude is 32767 × 0.3 ≈ 9830, well inside the 16-bit range.
                        val sample = (Math.sin(phase) * AMPLITUDE_FACTOR * VOLUME).toInt()
                        buffer[i] = sample.toShort()
                        phase += phaseIncrement
                        // Wrapping keeps phase below about 2π, so sin keeps its precision however
                        // long the tone runs.
                        if (phase > TWO_PI) {
                            phase -= TWO_PI
                        }
                    }
                    
                    // In streaming mode the write blocks until the frame is queued, which paces
                    // the loop; one frame is 0.1 s, so a stop is seen within about one frame.
                    val writeSucceeded = writeSamples(buffer)
                    if (!writeSucceeded) {
                        break
                    }
                }
            } catch (e: Exception) {
                if (logger.config.minSeverity <= Severity.Error) {
                    logger.log(Severity.Error, logger.tag, "Audio playback error", e)
                }
            }
        }
    }

    fun stop() {
        playing = false
        playbackJob?.cancel()
        playbackJob = null

        if (released) return

        try {
            val currentTrack = audioTrack
            if (currentTrack != null && currentTrack.state == AudioTrack.STATE_INITIALIZED) {
                if (currentTrack.playState == AudioTrack.PLAYSTATE_PLAYING) {
                    // Pausing and then flushing discards the queued samples, so the tone ends at
                    // once instead of draining.
                    currentTrack.pause()
                    currentTrack.flush()
                }
            }
        } catch (e: Exception) {
            if (logger.config.minSeverity <= Severity.Debug) {
                logger.log(Severity.Debug, logger.tag, "Error stopping audio: ${e.message}", null)
            }
        }
    }

    fun updateTone(bearing: Float, dist: Float, enabled: Boolean) {
        if (released) return

        // A disabled tone or a dist of zero or below stops playback, which also keeps the division
        // below from dividing by zero.
        if (!enabled || dist <= 0f) {
            stop()
            return
        }
        
        val relative = bearing / dist
        if (relative < RELATIVE_THRESHOLD) {
            stop()
            return
        }
        
        // Map relative position to frequency range
        val frequencyRange = MAX_FREQUENCY - MIN_FREQUENCY
        // Ratios from 0.3 to 2.0 map to 0–1, and pitch falls as the ratio grows: 1.0 gives 0.7/1.7
        // ≈ 0.41, so 800 − 0.41 × 500 ≈ 594 Hz; 2.0 and above give 300 Hz.
        val rangePos = ((relative - RELATIVE_THRESHOLD) / 1.7f).coerceIn(0f, 1f)
        val newFrequency = MAX_FREQUENCY - (rangePos * frequencyRange)

        // A change of 10 Hz or less keeps the running loop; a stopped tone always restarts.
        if (abs(newFrequency - toneFrequency) > FREQUENCY_UPDATE_THRESHOLD_HZ || !playing) {
            toneFrequency = newFrequency
            
            if (released) return
            
            val currentTrack = audioTrack
            if (currentTrack != null && currentTrack.state == AudioTrack.STATE_INITIALIZED) {
                // The old job is cancelled first, and the new loop waits on the mutex until the
                // old one has left.
                playbackJob?.cancel()
                playbackJob = null
                playing = true
                
                playbackJob = scope.launch {
                    playLoop(this)
                }
            } else {
                if (logger.config.minSeverity <= Severity.Debug) {
                    logger.log(Severity.Debug, logger.tag, "AudioTrack not available, skipping tone", null)
                }
            }
        }
    }

    private fun writeSamples(buffer: ShortArray): Boolean {
        val currentTrack = audioTrack
        if (currentTrack == null || released || currentTrack.state != AudioTrack.STATE_INITIALIZED) {
            return false
        }
        
        return try {
            // Only an IllegalStateException counts as a failed write and ends the loop.
            currentTrack.write(buffer, 0, buffer.size)
            true
        } catch (e: IllegalStateException) {
            if (logger.config.minSeverity <= Severity.Debug) {
                logger.log(Severity.Debug, logger.tag, "AudioTrack write failed, stopping", e)
            }
            false
        }
    }

    companion object {
        private const val SAMPLE_RATE_HZ = 44100
        private const val SAMPLES_PER_FRAME = 4410
        private const val TWO_PI = 6.283185307179586
        private const val AMPLITUDE_FACTOR = 32767
        private const val VOLUME = 0.3f
        private const val RELATIVE_THRESHOLD = 0.3f
        private const val MIN_FREQUENCY = 300f
        private const val MAX_FREQUENCY = 800f
        private const val FREQUENCY_UPDATE_THRESHOLD_HZ = 10f
    }

    /** Switching the tone off stops one that is playing at once. */
    fun setEnabled(enabled: Boolean) {
        if (!enabled) stop()
    }

    /**
     * Plays a half-second test tone at the middle of the pitch range: relative 1.15 gives 550 Hz,
     * whatever the enabled setting.
     */
    fun playTest() {
        if (released) return
        updateTone(1.15f, 1f, true)
        // The delayed stop runs on the same scope, so release cancels it too.
        scope.launch {
            kotlinx.coroutines.delay(500L)
            stop()
        }
    }

    /** Stops playback for good and frees the AudioTrack; nothing plays after this. */
    fun release() {
        // released is set first, so calls on other threads bail out before the track is freed.
        released = true
        playing = false
        playbackJob?.cancel()
        playbackJob = null
        // Once the scope's job is cancelled, later launches on it never run their body.
        scope.coroutineContext[Job]?.cancel()
        try {
            val currentTrack = audioTrack
            if (currentTrack != null && currentTrack.state == AudioTrack.STATE_INITIALIZED) {
                currentTrack.stop()
                currentTrack.release()
            }
        } catch (e: Exception) {
            if (logger.config.minSeverity <= Severity.Debug) {
                logger.log(Severity.Debug, logger.tag, "Error releasing AudioTrack: ${e.message}", null)
            }
        } finally {
            // The field is cleared even if stop or release throws, so no later call touches the
            // old track.
            audioTrack = null
        }
    }
}
