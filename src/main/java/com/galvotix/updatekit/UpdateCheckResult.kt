package com.galvotix.updatekit

/** Combines the classified [status] with the full [appcast] for download URL access. */
data class UpdateCheckResult(
    val status: UpdateStatus,
    val appcast: Appcast,
)
