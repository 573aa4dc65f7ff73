package com.galvotix.updatekit

import android.os.Build

/**
 * Determines how to install an update on the current device.
 *
 * - API 34+: PackageInstaller session committed with install constraints.
 * - Below API 34: fall back to an ACTION_VIEW intent with FileProvider.
 */
sealed interface InstallStrategy {

    /** PackageInstaller session with install constraints (API 34+). */
    data object PreApprovalGentleUpdate : InstallStrategy

    /** Fall back to Intent.ACTION_VIEW for older APIs. */
    data object LegacyInstallIntent : InstallStrategy

    /**
     * resolve keys off supportsGentleUpdate, so both gates must stay at API 34 to agree. sdkInt
     * defaults to the running device and can be passed explicitly to reach either strategy.
     */
    companion object {
        /** True when the device runs API 34 or later. */
        fun supportsPreApproval(sdkInt: Int = Build.VERSION.SDK_INT): Boolean =
            sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE // API 34

        /** Same API 34 gate as [supportsPreApproval]. */
        fun supportsGentleUpdate(sdkInt: Int = Build.VERSION.SDK_INT): Boolean =
            sdkInt >= 34

        /** Returns the strategy suitable for the current (or overridden) API level. */
        fun resolve(sdkInt: Int = Build.VERSION.SDK_INT): InstallStrategy =
            if (supportsGentleUpdate(sdkInt)) PreApprovalGentleUpdate else LegacyInstallIntent
    }
}
