package com.galvotix.updatekit;

/**
 * Result of an update check.
 */
public enum UpdateStatus {
    /**
     * Declaration order fixes ordinal(); add new constants at the end.
     */
    UpToDate,
    UpdateAvailable,
    ForceUpdateRequired,
}
