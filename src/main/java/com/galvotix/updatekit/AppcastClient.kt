/*
 * Downloads the appcast JSON with Ktor and decodes it into an Appcast, turning any request, status
 * or decoding failure into null after logging a warning. The companion's functions build the
 * client setup in layers: configureClient installs content negotiation and timeouts, which call
 * installContentNegotiation, configureJson and configureTimeouts. Because they are public, a
 * caller-supplied client can be set up with them as well.
 */
package com.galvotix.updatekit

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.request.get
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Fetches the [Appcast] from [appcastUrl]. Without an [httpClient] it builds its own, configured
 * like the appcast client of [UpdateKit].
 */
class AppcastClient(
    private val appcastUrl: String,
    httpClient: HttpClient? = null,
) {
    /**
     * A supplied client is used as it is, and none of the companion's setup is applied to it. It
     * therefore needs its own JSON content negotiation for body<Appcast>() to decode.
     */
    private val httpClient: HttpClient = httpClient ?: HttpClient { configureClient(this) }

    /**
     * Returns the appcast, or null when the request fails, the status is not a success or the
     * body is not an appcast.
     */
    suspend fun fetch(): Appcast? =
        try {
            val response = httpClient.get(appcastUrl)
            if (response.status.isSuccess()) response.body<Appcast>() else null
        } catch (e: Exception) {
            // ensureActive rethrows if the coroutine has been cancelled. A cancellation caught by
            // the broad catch therefore still propagates instead of becoming null.
            currentCoroutineContext().ensureActive()
            UpdateKitLog.warn("AppcastClient.fetch failed for $appcastUrl", e)
            null
        }

    companion object {
        private const val REQUEST_TIMEOUT_MS = 30_000L
        private const val CONNECT_TIMEOUT_MS = 15_000L
        private const val SOCKET_TIMEOUT_MS = 30_000L

        fun configureClient(config: HttpClientConfig<*>) {
            config.install(ContentNegotiation) { installContentNegotiation(this) }
            config.install(HttpTimeout) { configureTimeouts(this) }
        }

        fun configureJson(builder: JsonBuilder) {
            // Extra fields in the served JSON are skipped, so they do not fail decoding. A missing
            // required field still fails, and fetch returns null.
            builder.ignoreUnknownKeys = true
        }

        fun installContentNegotiation(config: ContentNegotiationConfig) {
            config.json(Json { configureJson(this) })
        }

        /**
         * In milliseconds: 15 s to connect, 30 s between socket packets and 30 s for the whole
         * request.
         */
        fun configureTimeouts(config: HttpTimeoutConfig) {
            config.requestTimeoutMillis = REQUEST_TIMEOUT_MS
            config.connectTimeoutMillis = CONNECT_TIMEOUT_MS
            config.socketTimeoutMillis = SOCKET_TIMEOUT_MS
        }
    }
}
