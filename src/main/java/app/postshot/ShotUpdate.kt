package app.postshot

/** A sample of the aim (sensor time in ms, pitch and yaw in radians) fed to the [ShotAnalyzer]. */
data class OrientationSample(val timestampMs: Long, val pitchRad: Float, val yawRad: Float)

/**
 * How the hold came back after a shot: [recoveryTimeMs] from the shot until the hold was stable
 * again (null when it never was within the window), [settleOffsetMil] how far (mil) the settled
 * aim lies from the aim before the shot.
 */
data class Recovery(val recoveryTimeMs: Long?, val settleOffsetMil: Float?)

/** Post-shot analysis of shot [shotNumber]; [followThroughMs] is how long the recovered hold was kept. */
data class ShotUpdate(val shotNumber: Int, val recovery: Recovery, val followThroughMs: Long?)
