/*
 * Defines a serializable bug category with a stable id and a display label, plus four preset
 * categories.
 */
package com.galvotix.xraykit

import kotlinx.serialization.Serializable

@Serializable
public data class BugCategory(
    val id: String,
    val label: String,
) {
    public object Defaults {
        public val BUG: BugCategory = BugCategory("bug", "Bug")
        public val CRASH: BugCategory = BugCategory("crash", "Crash")
        public val UI: BugCategory = BugCategory("ui", "UI Issue")
        public val FEATURE: BugCategory = BugCategory("feature", "Feature Request")
        /**
         * The config uses this list, in this order, as its default categories.
         */
        public val all: List<BugCategory> = listOf(BUG, CRASH, UI, FEATURE)
    }
}
