package com.galvotix.updatekit

/**
 * Classifies an installed version against an appcast descriptor.
 *
 * Uses versionCode (the Android integer build number) rather than semantic version
 * strings.
 */
object VersionComparator {

    /**
     * Compares [installedVersionCode] against [appcast] and returns the classified status.
     *
     * Rules:
     * - installedVersionCode >= latestVersionCode   -> [UpdateStatus.UpToDate]
     * - installedVersionCode >= minVersionCode AND forceUpdate == false -> [UpdateStatus.UpdateAvailable]
     * - installedVersionCode < minVersionCode OR forceUpdate == true    -> [UpdateStatus.ForceUpdateRequired]
     */
    fun compare(installedVersionCode: Int, appcast: Appcast): UpdateStatus = when {
        // Order matters: latest is tested first, so an install at or above latest is UpToDate even
        // when forceUpdate is set. Example: latest 10, min 8, installed 9 gives UpdateAvailable;
        // installed 7 gives ForceUpdateRequired.
        installedVersionCode >= appcast.latestVersionCode -> UpdateStatus.UpToDate
        installedVersionCode >= appcast.minVersionCode && !appcast.forceUpdate -> UpdateStatus.UpdateAvailable
        else -> UpdateStatus.ForceUpdateRequired
    }
}
