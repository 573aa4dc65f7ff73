/*
 * Decodes JSON payloads into typed sync messages based on the path they arrived on, and encodes
 * state updates. Each path allows only certain types, tried in a fixed order where the first
 * successful parse wins; raw key-name checks narrow the choices first. Parse failures and unknown
 * paths give null rather than throwing.
 */
package com.dralavel.shared.sync

import kotlinx.serialization.json.Json

object SyncMessageCodec {

    /**
     * Extra fields are ignored, so any decoder succeeds when its required fields are present; this
     * is why the try-order below matters.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun encodeRecordingStateUpdate(message: RecordingStateUpdate): String =
        json.encodeToString(RecordingStateUpdate.serializer(), message)

    fun decodeMessage(path: String, payload: String): SyncMessage? = when (path) {
        "/dralavel/state" -> {
            runCatching { json.decodeFromString(RecordingStateUpdate.serializer(), payload) }.getOrNull()
                ?: runCatching { json.decodeFromString(RecordingStateRequest.serializer(), payload) }.getOrNull()
        }
        "/dralavel/ack" -> runCatching { json.decodeFromString(Acknowledgment.serializer(), payload) }.getOrNull()
        "/dralavel/session_sync" -> {
            (if (payload.contains("\"sessions\"")) {
                runCatching { json.decodeFromString(SessionBatch.serializer(), payload) }.getOrNull()
            } else {
                null
            }) ?: runCatching { json.decodeFromString(SessionSyncRequest.serializer(), payload) }.getOrNull()
        }
        "/dralavel/command" -> {
            val hasSession = payload.contains("\"sessionId\"")
            val hasGroup = payload.contains("\"groupSessionId\"")
            when {
                hasGroup && !hasSession -> runCatching {
                    json.decodeFromString(StartBothCommand.serializer(), payload)
                }.getOrNull()
                // A stop command carries a session id too, so it is the fallback for start commands.
                hasSession -> runCatching {
                    // A stop payload has no threshold, which lacks a default here, so this decode
                    // fails and the stop decode runs.
                    json.decodeFromString(StartRecordingCommand.serializer(), payload)
                }.getOrNull() ?: runCatching {
                    json.decodeFromString(StopRecordingCommand.serializer(), payload)
                }.getOrNull()
                else -> null
            }
        }
        else -> null
    }
}
