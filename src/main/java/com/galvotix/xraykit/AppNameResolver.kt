/*
 * Returns the first non-blank name among the custom, default and process names.
 */
package com.galvotix.xraykit

internal fun resolveAppName(
    customAppName: String?,
    defaultAppName: String?,
    processName: String?,
): String? {
    for (candidate in listOf(customAppName, defaultAppName, processName)) {
        // Whitespace-only values count as blank.
        if (candidate != null && !candidate.isBlank()) return candidate
    }
    return null
}
