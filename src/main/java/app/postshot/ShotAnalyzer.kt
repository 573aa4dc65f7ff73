package app.postshot

import kotlin.math.sqrt

/**
 * Follows the aim after each shot: when the hold is stable again (recovery), how far it settled
 * from the aim before the shot, and how long the recovered hold was kept (follow-through).
 */
class ShotAnalyzer(
    private val settings: ShotAnalyzerSettings,
    private val followThrough: FollowThroughSettings,
) {
    /** The shot being followed; null while none is. */
    class PendingShot(val shotNumber: Int, val shotMs: Long, val before: OrientationSample?) {
        var stableSinceMs: Long? = null
        var recoveredAtMs: Long? = null
        var settled: OrientationSample? = null
        var followThroughMs: Long? = null
    }

    var pending: PendingShot? = null
    private var lastStable: OrientationSample? = null

    /** Feeds one sample; returns the finished analysis once the followed shot's window closes. */
    fun feed(sample: OrientationSample, isStable: Boolean): ShotUpdate? {
        val p = pending
        if (p == null) {
            if (isStable) lastStable = sample
            return null
        }
        val t = sample.timestampMs
        if (t <= p.shotMs) return null
        val recoveredAt = p.recoveredAtMs
        if (recoveredAt == null) {
            if (!isStable) {
                p.stableSinceMs = null
            } else {
                val since = p.stableSinceMs ?: t.also { p.stableSinceMs = it }
                if (t - since >= settings.recovery.stableHoldMs) {
                    p.recoveredAtMs = since
                    p.settled = sample
                }
            }
        } else if (!isStable && p.followThroughMs == null) {
            p.followThroughMs = t - recoveredAt
        }
        if (isStable) lastStable = sample
        val recovered = p.recoveredAtMs
        if (t - p.shotMs >= settings.recovery.maxWindowMs ||
            (recovered != null && (p.followThroughMs != null || t - recovered >= followThrough.maxMs))
        ) {
            pending = null
            return finish(p, t)
        }
        return null
    }

    /** Closes the shot being followed at [timestampMs] and starts following shot [shotNumber]. */
    fun forceShotBoundary(shotNumber: Int, timestampMs: Long): ShotUpdate? {
        val done = pending?.let { finish(it, timestampMs) }
        pending = PendingShot(shotNumber, timestampMs, lastStable)
        return done
    }

    fun finish(shot: PendingShot, endMs: Long): ShotUpdate {
        val recoveredAt = shot.recoveredAtMs
        val before = shot.before
        val settled = shot.settled
        // Radians to mil: 1 rad = 1000 mil.
        val offsetMil = if (before != null && settled != null) {
            val dp = settled.pitchRad - before.pitchRad
            val dy = settled.yawRad - before.yawRad
            sqrt(dp * dp + dy * dy) * 1000f
        } else null
        val follow = shot.followThroughMs
            ?: recoveredAt?.let { minOf(endMs - it, followThrough.maxMs).coerceAtLeast(0L) }
        return ShotUpdate(shot.shotNumber, Recovery(recoveredAt?.minus(shot.shotMs), offsetMil), follow)
    }
}
