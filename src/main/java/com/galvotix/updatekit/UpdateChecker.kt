package com.galvotix.updatekit

/**
 * Orchestrates version checking by fetching the appcast and classifying the result.
 */
class UpdateChecker(
    private val appcastClient: AppcastClient,
    private val installedVersionCode: Int,
) {
    /**
     * Fetches the appcast and compares the installed version code against it.
     * Returns null when the appcast is unreachable or the installed version is up to date.
     */
    suspend fun check(): UpdateCheckResult? {
        val appcast = appcastClient.fetch() ?: return null
        val status = VersionComparator.compare(installedVersionCode, appcast)
        // Null covers both an unreachable appcast and an up-to-date install, and callers cannot
        // tell them apart. UpdateAvailable and ForceUpdateRequired both carry the appcast.
        return if (status == UpdateStatus.UpToDate) null else UpdateCheckResult(status, appcast)
    }
}
