package app.camera.session

import android.os.SystemClock
import co.touchlab.kermit.Logger
import sensor.offset.ClockSource
import sensor.offset.SessionClockState

/**
 * Recording-session clock: anchors the session state on the first plausible sensor
 * timestamp and converts raw sensor nanoseconds relative to that anchor.
 */
class RecordingSessionClock {
    private companion object

    /** Time source sampled when the anchor is captured. */
    private val nanoTimeSupplier: () -> Long = { SystemClock.elapsedRealtimeNanos() }

    private val logger = Logger.withTag("RecordingSessionClock")

    /** Current session state; null until a session has been started. */
    var state: SessionClockState? = null

    /**
     * Anchors the session state on the first plausible sample. Non-positive candidates and
     * candidates of at least 1e17 ns are rejected and retried on the next sample.
     *
     * @return the current state, or null if no session has been started
     */
    fun ensureAnchor(rawNs: Long): SessionClockState? {
        // Null means no session was started; toMillis turns this into an exception.
        val current = state ?: return null
        // The anchor is fixed once set; later samples never move it.
        if (current.anchorNs != null) {
            return current
        }
        // The 1e17 ns bound (about 3.2 years) rejects wall-clock epoch nanoseconds while accepting
        // boot-relative sensor times.
        if (rawNs > 0L && rawNs < 100_000_000_000_000_000L) {
            // Pairs the raw sensor time with elapsedRealtimeNanos at the same moment, keeping
            // baseMs and the offsets.
            val anchored = SessionClockState(current.baseMs, rawNs, nanoTimeSupplier(), current.sourceOffsets)
            state = anchored
            return anchored
        }
        logger.w { "Rejected implausible anchor candidate ${rawNs}ns (non-positive or epoch-scaled); will retry on next sample" }
        return current
    }

    /**
     * Converts a raw sensor timestamp (ns) to milliseconds. Before the anchor is set the raw
     * value is simply scaled to milliseconds.
     */
    fun toMillis(rawNs: Long): Long {
        val anchored = ensureAnchor(rawNs)
            ?: throw IllegalStateException("RecordingSessionClock not started — sensor collection before session start")
        return if (anchored.anchorNs != null) {
            // Integer division truncates, so 1,999,999 session ns adds 1 ms to baseMs.
            anchored.toSessionNs(ClockSource.PHONE_IMU, rawNs) / 1_000_000L + anchored.baseMs
        } else {
            // Not session-relative, so values from before and after anchoring are on different
            // scales.
            rawNs / 1_000_000L
        }
    }

    /** Converts a raw sensor timestamp (ns) to session nanoseconds; null until anchored. */
    fun sensorTimestampNs(rawNs: Long): Long? =
        ensureAnchor(rawNs)?.takeIf { it.anchorNs != null }?.toSessionNs(ClockSource.PHONE_IMU, rawNs)
}
