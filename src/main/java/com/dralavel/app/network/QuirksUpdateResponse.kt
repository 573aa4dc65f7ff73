/*
 * Decoded quirks update reply; the JSON keys quirks_json, entry_count and published_at map onto
 * the camelCase properties.
 */
package com.dralavel.app.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuirksUpdateResponse(val version: Int, @SerialName("quirks_json") val quirksJson: String, @SerialName("entry_count") val entryCount: Int, @SerialName("published_at") val publishedAt: String)
