/*
 * Enumerates the kinds of report, serialized under lowercase names such as "bug" and "praise".
 */
package com.galvotix.xraykit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReportType {
    @SerialName("bug")
    BUG,

    @SerialName("feedback")
    FEEDBACK,

    @SerialName("feature")
    FEATURE,

    @SerialName("praise")
    PRAISE,
}
