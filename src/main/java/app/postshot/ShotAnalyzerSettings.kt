package app.postshot

import app.shot.ShotDetectorConfig

/** The hold counts as recovered once it stays stable [stableHoldMs]; a shot is watched at most [maxWindowMs]. */
data class RecoverySettings(val stableHoldMs: Long = 150L, val maxWindowMs: Long = 3_000L)

/** The recovered hold is timed up to [maxMs]. */
data class FollowThroughSettings(val maxMs: Long = 2_000L)

data class ShotAnalyzerSettings(val recovery: RecoverySettings = RecoverySettings())

/** The shot detector's post-shot settings; its config carries none of its own, so the defaults. */
val ShotDetectorConfig.recoverySettings: RecoverySettings get() = RecoverySettings()
val ShotDetectorConfig.followThroughSettings: FollowThroughSettings get() = FollowThroughSettings()
