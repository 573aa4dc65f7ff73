/*
 * Stores a report as one Firestore document through the REST API and turns the HTTP outcome into a
 * SubmissionResult. submit first resolves a bearer token, then submitWithToken builds the body
 * with buildFirestoreDocument and PATCHes it to a document path keyed by the payload's session id,
 * so resubmitting the same session writes to the same document. Every field is wrapped in a typed
 * value object such as stringValue, integerValue or timestampValue, as the REST document format
 * requires.
 */
package com.galvotix.xraykit

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import kotlin.coroutines.cancellation.CancellationException

/**
 * The xraykit.baseUrl system property, read once per instance, overrides the endpoint. retention
 * sets how far past the report timestamp expiresAt lies.
 */
internal class FirestoreSubmitter(
    private val httpClient: HttpClient,
    private val projectId: String,
    private val authToken: suspend () -> String,
    private val collection: String = "reports",
    private val retention: Duration = 90.days,
    private val baseUrl: String = System.getProperty("xraykit.baseUrl") ?: "https://firestore.googleapis.com"
) : ReportSubmitter {

    override suspend fun submit(payload: ReportPayload): SubmissionResult {
        // Without a usable token no request is sent and a configuration error is returned at once.
        val token = resolveAuthToken() ?: return SubmissionResult.Failure.ConfigurationError(
            CONFIG_ERROR_MESSAGE
        )
        return submitWithToken(payload, token)
    }

    // A blank token or a failing token provider both yield null.
    private suspend fun resolveAuthToken(): String? = try {
        authToken().takeIf { it.isNotBlank() }
    } catch (_: Exception) {
        null
    }

    private suspend fun submitWithToken(payload: ReportPayload, token: String): SubmissionResult {
        val reportId = payload.sessionId
        // With the defaults and session id "abc", the path ends in
        // databases/(default)/documents/reports/abc.
        val url = "$baseUrl/v1/projects/$projectId/databases/(default)/documents/$collection/$reportId"
        val body = buildFirestoreDocument(payload)

        val response = try {
            httpClient.patch(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.Authorization, "Bearer $token")
                setBody(body)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // Any other exception from the request is treated as transient.
            return SubmissionResult.Failure.Retryable(
                message = "Network error",
                retryAfterMs = DEFAULT_RETRYABLE_MS
            )
        }

        // Only 200 counts as success.
        return when (response.status.value) {
            200 -> SubmissionResult.Success(reportId)
            401, 403 -> SubmissionResult.Failure.PermanentFailure(
                message = "Authentication failed: ${response.status.value}"
            )
            429 -> {
                // Retry-After is taken as whole seconds, so "30" becomes 30000 ms. A missing
                // header or a non-numeric value such as an HTTP date falls back to 60 seconds.
                val retryAfterMs = response.headers["Retry-After"]?.toLongOrNull()?.times(1000) ?: DEFAULT_RETRY_AFTER_MS
                SubmissionResult.Failure.RateLimited(
                    message = "Rate limited",
                    retryAfterMs = retryAfterMs
                )
            }
            in 500..599 -> SubmissionResult.Failure.Retryable(
                message = "Server error: ${response.status.value}",
                retryAfterMs = DEFAULT_RETRYABLE_MS
            )
            else -> SubmissionResult.Failure.PermanentFailure(
                message = "HTTP ${response.status.value}"
            )
        }
    }

    private fun buildFirestoreDocument(payload: ReportPayload): String {
        val metadata = payload.metadata
        val fields = buildJsonObject {
            put("appId", stringValue(payload.appId))
            // The type is stored as its enum constant name in lower case.
            put("type", stringValue(payload.type.name.lowercase()))
            put("category", stringValue(payload.categoryId))
            put("description", stringValue(payload.description))
            // Each submitted document starts with status "new".
            put("status", stringValue("new"))
            put("platform", stringValue(metadata.platform))
            put("osVersion", stringValue(metadata.osVersion))
            put("deviceModel", stringValue(metadata.deviceModel))
            put("appVersion", stringValue(metadata.appVersion))
            put("screenResolution", stringValue(metadata.screenResolution))
            put("networkType", stringValue(metadata.networkType))
            put("batteryPct", intValue(metadata.batteryPct))
            // integerValue carries the number as a decimal string, and free memory is narrowed to
            // Int first.
            put("freeMemoryMb", intValue(metadata.freeMemoryMb.toInt()))
            put("timestamp", timestampValue(payload.timestamp))
            // With the default retention, a report stamped on some instant expires 90 days later.
            put("expiresAt", timestampValue(payload.timestamp + retention))
            // Logs are flattened into one string, one "[time] [level] [tag] message" line per
            // entry.
            put("logs", stringValue(payload.logs.joinToString("\n") { entry ->
                "[${entry.timestamp}] [${entry.level}] [${entry.tag}] ${entry.message}"
            }))

            // Optional values are left out entirely when null, rather than written as empty
            // fields.
            payload.screenshotUrl?.let { put("screenshotUrl", stringValue(it)) }
            payload.voiceRecordingUrl?.let { put("voiceRecordingUrl", stringValue(it)) }
            metadata.appName?.let { put("appName", stringValue(it)) }
            metadata.distributionChannel?.let { put("distributionChannel", stringValue(it)) }
            metadata.anonymousDeviceId?.let { put("anonymousDeviceId", stringValue(it)) }

            // Context hints become a nested map field whose entries are all string values.
            payload.contextHints?.let { hints ->
                put("contextHints", buildJsonObject {
                    put("mapValue", buildJsonObject {
                        put("fields", buildJsonObject {
                            hints.forEach { (key, value) -> put(key, stringValue(value)) }
                        })
                    })
                })
            }
        }

        // The REST body needs the field map under a top-level "fields" key.
        return buildJsonObject { put("fields", fields) }.toString()
    }

    private fun stringValue(value: String): JsonObject =
        buildJsonObject { put("stringValue", value) }

    private fun intValue(value: Int): JsonObject =
        buildJsonObject { put("integerValue", value.toString()) }

    /**
     * Instant.toString yields ISO-8601 in UTC, the text form timestampValue expects.
     */
    private fun timestampValue(value: Instant): JsonObject =
        buildJsonObject { put("timestampValue", value.toString()) }

    companion object {
        private const val DEFAULT_RETRYABLE_MS = 5_000L
        private const val DEFAULT_RETRY_AFTER_MS = 60_000L
        private const val CONFIG_ERROR_MESSAGE = "Firebase auth token is blank — check the Firebase API key / local.properties for this build"
    }
}
