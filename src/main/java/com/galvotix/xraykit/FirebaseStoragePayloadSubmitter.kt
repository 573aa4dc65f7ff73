package com.galvotix.xraykit

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.encodeURLParameter
import io.ktor.http.encodeURLPath
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * [ReportSubmitter] that uploads bug report screenshots to Firebase Storage
 * via the REST API.
 *
 * Only the screenshot PNG is uploaded.
 *
 * @param httpClient Ktor [HttpClient]
 * @param bucket Firebase Storage bucket (e.g. "my-app-1234.firebasestorage.app")
 * @param pathPrefix GCS path prefix (default: "bug-reports")
 * @param authToken Suspend lambda returning the token sent as `Authorization: Bearer <token>`.
 * @param baseUrl Storage host; the system property `xraykit.baseUrl` points it at a stand-in.
 */
public class FirebaseStoragePayloadSubmitter(
    private val httpClient: HttpClient,
    private val bucket: String,
    private val pathPrefix: String = "bug-reports",
    private val authToken: suspend () -> String,
    private val baseUrl: String = System.getProperty("xraykit.baseUrl") ?: "https://firebasestorage.googleapis.com",
) : ReportSubmitter {

    override suspend fun submit(payload: ReportPayload): SubmissionResult {
        val screenshot = payload.screenshot
        // A missing or empty screenshot counts as success with an empty reportId, since only the
        // PNG is ever uploaded.
        if (screenshot == null || screenshot.isEmpty()) {
            // No screenshot to upload — nothing to do
            return SubmissionResult.Success(reportId = "")
        }

        // One object per session: sessionId "abc" becomes "bug-reports/abc.png", so resubmitting a
        // session targets the same object name.
        val objectPath = "$pathPrefix/${payload.sessionId}.png"
        val encodedPath = objectPath.encodeURLPath()
        // The object name travels as the name query parameter of a media upload, so the raw PNG
        // bytes form the whole body.
        val url = "$baseUrl/v0/b/$bucket/o?uploadType=media&name=$encodedPath"

        // The token is fetched inside the try, so an authToken lambda that throws is reported as a
        // retryable network error.
        val response = try {
            httpClient.post(url) {
                setBody(screenshot)
                contentType(ContentType.Image.PNG)
                header(HttpHeaders.Authorization, "Bearer ${authToken()}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            return SubmissionResult.Failure.Retryable(message = "Network error", DEFAULT_RETRYABLE_MS)
        }

        return when (response.status.value) {
            200 -> {
                val body = response.bodyAsText()
                val jsonObj = Json.decodeFromString(JsonElement.serializer(), body).jsonObject
                // Falls back to the requested path if the response omits "name"; a missing token
                // leaves the URL ending in "token=".
                val name = jsonObj["name"]?.jsonPrimitive?.content ?: objectPath
                val downloadToken = jsonObj["downloadTokens"]?.jsonPrimitive?.content ?: ""
                val downloadUrl = buildString {
                    append("$baseUrl/v0/b/$bucket/o/")
                    append(name.encodeURLParameter())
                    append("?alt=media&token=")
                    append(downloadToken)
                }
                SubmissionResult.Success(
                    reportId = payload.sessionId,
                    screenshotUrl = downloadUrl,
                )
            }
            401, 403 -> SubmissionResult.Failure.PermanentFailure(message = "Authentication failed")
            429 -> {
                // Only the delta-seconds form parses: "30" gives 30000 ms, while an HTTP-date or
                // absent header falls back to 60 s.
                val retryAfter = response.headers["Retry-After"]?.toLongOrNull()
                SubmissionResult.Failure.RateLimited(
                    message = "Rate limited",
                    retryAfterMs = retryAfter?.times(1000) ?: DEFAULT_RETRY_AFTER_MS,
                )
            }
            413 -> SubmissionResult.Failure.PayloadTooLarge(message = "Payload too large")
            in 500..599 -> SubmissionResult.Failure.Retryable(
                message = "Server error: ${response.status.value}",
                DEFAULT_RETRYABLE_MS,
            )
            else -> SubmissionResult.Failure.PermanentFailure(
                message = "HTTP ${response.status.value}",
            )
        }
    }

    companion object {
        // Retry delay for network errors and server errors.
        private const val DEFAULT_RETRYABLE_MS = 5_000L
        // Fallback delay when a 429 response has no usable Retry-After header.
        private const val DEFAULT_RETRY_AFTER_MS = 60_000L
    }
}
