/*
 * Sends a report to a Slack Incoming Webhook and turns the HTTP outcome into a SubmissionResult.
 * submit first rejects a blank or placeholder URL, then formats each log entry as one text line.
 * buildTruncatedPayload rebuilds the Block Kit JSON through buildPayloadJson, dropping log lines
 * from the end until the body fits the byte limit. The body is then posted, and the status code
 * picks the Success or Failure variant. The only state is the client and URL fixed at
 * construction, so calls share nothing that changes.
 */
package com.galvotix.xraykit

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonObject
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/**
 * Submits reports to a Slack Incoming Webhook URL.
 *
 * Payload format uses Slack Block Kit JSON (header + sections + fields).
 * Logs are rendered as a mrkdwn code block within a section block.
 */
class SlackWebhookSubmitter(
  private val httpClient: HttpClient,
  private val webhookUrl: String,
) : ReportSubmitter {

  override suspend fun submit(payload: ReportPayload): SubmissionResult {
    // An unconfigured URL returns ConfigurationError at once, with no request made.
    if (!isConfigured()) return SubmissionResult.Failure.ConfigurationError(CONFIG_ERROR_MESSAGE)
    return submitConfigured(payload)
  }

  private suspend fun submitConfigured(payload: ReportPayload): SubmissionResult {
    val logLines = payload.logs.map { it.formatLogLine() }
    val body = buildTruncatedPayload(payload, logLines)

    val httpResponse = try {
      httpClient.post(webhookUrl) {
        contentType(ContentType.Application.Json)
        setBody(body)
      }
    } catch (e: CancellationException) {
      // Cancellation is rethrown so coroutine cancellation still propagates instead of being
      // turned into a Retryable result.
      throw e
    } catch (_: Exception) {
      // Any other exception from the request is reported as retryable, never as permanent.
      return SubmissionResult.Failure.Retryable("Network error", retryAfterMs = DEFAULT_RETRYABLE_MS)
    }

    return when {
      // Slack Incoming Webhooks return 200 on success.
      httpResponse.status.value == 200 -> SubmissionResult.Success(
        reportId = UUID.randomUUID().toString(),
      )
      httpResponse.status.value == 413 -> SubmissionResult.Failure.PayloadTooLarge(
        "Payload too large",
      )
      httpResponse.status.value == 429 -> {
        // Retry-After is read as whole seconds, so "30" becomes 30_000 ms. A missing header, or
        // one that is not a plain integer, falls back to 60 s.
        val retryAfterMs = httpResponse.headers["Retry-After"]?.toLongOrNull()?.let { it * 1000 }
          ?: DEFAULT_RETRY_AFTER_MS
        SubmissionResult.Failure.RateLimited(
          "Rate limited",
          retryAfterMs = retryAfterMs,
        )
      }
      // Only 5xx is retryable. Every status not matched above, including 2xx codes other than 200,
      // ends in PermanentFailure.
      httpResponse.status.value in 500..599 -> SubmissionResult.Failure.Retryable(
        "Server error: ${httpResponse.status.value}",
        retryAfterMs = DEFAULT_RETRYABLE_MS,
      )
      else -> SubmissionResult.Failure.PermanentFailure("HTTP ${httpResponse.status.value}")
    }
  }

  /**
   * A URL of only whitespace counts as blank. The placeholder check is an exact string match.
   */
  internal fun isConfigured(): Boolean =
    webhookUrl.isNotBlank() && webhookUrl != DUMMY_WEBHOOK_URL

  /**
   * Blocks appear in a fixed order: header, description, one or two metadata field sections, then
   * the logs.
   */
  internal fun buildPayloadJson(
    payload: ReportPayload,
    logLines: List<String>,
  ): String {
    val metadata = payload.metadata
    val logsText = logLines.joinToString("\n")

    val blocks = buildList {
      add(buildJsonObject {
        put("type", JsonPrimitive("header"))
        putJsonObject("text") {
          put("type", JsonPrimitive("plain_text"))
          // The title uses appName when it is set and falls back to appId when it is null.
          put("text", JsonPrimitive(
            "${payload.type.name} Report — ${payload.categoryLabel} — ${metadata.appName ?: payload.appId}",
          ))
        }
      })

      add(buildJsonObject {
        put("type", JsonPrimitive("section"))
        putJsonObject("text") {
          put("type", JsonPrimitive("mrkdwn"))
          put("text", JsonPrimitive("*Description:*\n${payload.description}"))
        }
      })

      // Slack limits each section block to 10 fields; split into multiple blocks if needed.
      val allFields = buildMetadataFields(metadata)
      // With all three optional metadata values present there are 11 fields. That makes a section
      // of 10 and a section of 1; otherwise one section is enough.
      for (chunk in allFields.chunked(MAX_FIELDS_PER_SECTION)) {
        add(buildJsonObject {
          put("type", JsonPrimitive("section"))
          put("fields", JsonArray(chunk.map { (label, value) ->
            buildJsonObject {
              put("type", JsonPrimitive("mrkdwn"))
              put("text", JsonPrimitive("*$label:*\n$value"))
            }
          }))
        })
      }

      add(buildJsonObject {
        put("type", JsonPrimitive("section"))
        putJsonObject("text") {
          put("type", JsonPrimitive("mrkdwn"))
          // With no log lines this still renders an empty code block, so the logs section is
          // always present.
          put("text", JsonPrimitive("*Logs:*\n```\n$logsText\n```"))
        }
      })
    }

    return buildJsonObject {
      put("blocks", JsonArray(blocks))
    }.toString()
  }

  private fun buildMetadataFields(metadata: DeviceMetadata): List<Pair<String, String>> = buildList {
    add("Platform" to metadata.platform)
    add("OS Version" to metadata.osVersion)
    add("Device" to metadata.deviceModel)
    add("App Version" to metadata.appVersion)
    add("Screen" to metadata.screenResolution)
    add("Network" to metadata.networkType)
    add("Battery" to "${metadata.batteryPct}%")
    add("Free Memory" to "${metadata.freeMemoryMb} MB")
    metadata.appName?.let { add("App" to it) }
    metadata.distributionChannel?.let { add("Channel" to it) }
    metadata.anonymousDeviceId?.let { add("Device ID" to it) }
  }

  private fun buildTruncatedPayload(payload: ReportPayload, logLines: List<String>): String {
    var logs = logLines
    var body = buildPayloadJson(payload, logs)

    // Size is counted in UTF-8 bytes, not characters. Each pass rebuilds the whole JSON. If the
    // body is still too large once all logs are gone, the loop stops and returns it as it is.
    while (body.encodeToByteArray().size > MAX_PAYLOAD_BYTES && logs.isNotEmpty()) {
      logs = logs.dropLast(1)
      body = buildPayloadJson(payload, logs)
    }

    return body
  }

  private fun LogEntry.formatLogLine(): String {
    // An entry renders as, for example, "[t] [ERROR] [Net] timeout", with the fields in a fixed
    // order.
    return "[$timestamp] [$level] [$tag] $message"
  }

  companion object {
    private const val CONFIG_ERROR_MESSAGE =
      "Slack webhook URL is blank or a placeholder — check XRAYKIT_SLACK_WEBHOOK_URL for this build"
    private const val DUMMY_WEBHOOK_URL = "https://hooks.slack.com/services/dummy"
    private const val DEFAULT_RETRYABLE_MS = 5_000L
    private const val DEFAULT_RETRY_AFTER_MS = 60_000L

    /**
     * This is the byte ceiling that buildTruncatedPayload checks against the encoded request body.
     */
    internal const val MAX_PAYLOAD_BYTES = 40_960

    // Slack section blocks support a maximum of 10 fields per block.
    internal const val MAX_FIELDS_PER_SECTION = 10
  }
}
