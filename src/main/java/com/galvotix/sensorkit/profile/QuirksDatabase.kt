package com.galvotix.sensorkit.profile

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Loads quirk entries from JSON and provides lookup by device fingerprint.
 */
class QuirksDatabase {

    private var entries: List<QuirksEntry> = emptyList()

    /**
     * Extra fields in quirk JSON are ignored instead of failing the parse.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Load quirks entries from a JSON string.
     * Can be called multiple times to merge entries.
     */
    fun load(jsonString: String) {
        // Malformed JSON throws here, before assignment, so existing entries stay unchanged.
        val parsed = json.decodeFromString(ListSerializer(QuirksEntry.serializer()), jsonString)
        // Appends without deduplicating. On equal specificity, lookup picks the earliest loaded
        // entry.
        entries = entries + parsed
    }

    /** Number of loaded quirk entries. */
    val size: Int get() = entries.size

    /**
     * Look up quirk flags for the given fingerprint.
     * Returns the quirks from the most specific matching entry, or null if no match.
     */
    fun lookup(fingerprint: DeviceFingerprint): QuirksFlags? =
        entries.filter { it.match.matches(fingerprint) }
            .maxByOrNull { it.match.specificity }
            ?.quirks

    companion object {
        /** The Json settings of the database: extra fields in quirk JSON are ignored. */
        fun configureJson(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
        }
    }
}
