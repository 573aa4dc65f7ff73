package com.galvotix.sensorkit.recording

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Recording of sensor samples together with its metadata, serializable to and from JSON.
 */
@Serializable
data class SensorRecording(
    val metadata: RecordingMetadata,
    val samples: List<RecordedSample>,
) {
    companion object {
        /**
         * Uses the default Json settings, so input with keys not declared on these classes fails
         * with a SerializationException instead of being skipped.
         */
        fun fromJson(json: String): SensorRecording =
            Json.decodeFromString<SensorRecording>(json)
    }

    fun toJson(): String = Json.encodeToString(this)
}
