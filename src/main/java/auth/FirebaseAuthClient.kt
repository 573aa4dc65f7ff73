/*
 * Gets an ID token by posting a sign-up request to an identity endpoint, and caches it with an
 * expiry time. fetchIdToken returns the cached token while it is still valid. Otherwise it calls
 * signUp, reads idToken and expiresIn from the JSON reply, and stores both. Network errors,
 * non-success statuses and bad or incomplete replies all surface as IllegalStateException.
 */
package auth

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

private const val AUTH_URL = "https://identitytoolkit.googleapis.com/v1/accounts:signUp"

@OptIn(ExperimentalTime::class)
internal class FirebaseAuthClient(
	private val httpClient: HttpClient,
	private val apiKey: String,
	private val authUrl: String = System.getProperty("xraykit.baseUrl")?.plus("/v1/accounts:signUp") ?: AUTH_URL
) {
	private var idToken: String? = null
	/**
	 * DISTANT_PAST keeps the cache stale until the first successful fetch sets a real expiry.
	 */
	private var tokenExpiry: Instant = Instant.DISTANT_PAST

	suspend fun fetchIdToken(): String {
		idToken?.let { token ->
			if (Clock.System.now() < tokenExpiry) {
				return token
			}
		}

		val url = "$authUrl?key=$apiKey"
		val response = signUp(url)

		val responseText = response.bodyAsText()
		// Parse failures surface as IllegalStateException, like network and HTTP errors.
		val json = try {
			Json.parseToJsonElement(responseText).jsonObject
		} catch (e: Exception) {
			throw IllegalStateException("Invalid response: ${e.message}", e)
		}

		val token = json["idToken"]?.jsonPrimitive?.contentOrNull
			?: throw IllegalStateException("Missing idToken in response", null)

		// expiresIn is in seconds; the cached token expires 60s early, but lives at least 60s
		val expiresIn = json["expiresIn"]?.jsonPrimitive?.contentOrNull?.toLongOrNull() ?: 3600L
		idToken = token
		// For example, expiresIn 3600 caches the token for 3540s, and expiresIn 100 gives 40,
		// which is raised to 60s.
		tokenExpiry = Clock.System.now() + (expiresIn - 60).coerceAtLeast(60).seconds

		return token
	}

	suspend fun signUp(url: String): HttpResponse {
		val response = try {
			httpClient.post(url) {
				contentType(ContentType.Application.Json)
				setBody("{\"returnSecureToken\":true}")
			}
		} catch (e: Exception) {
			throw IllegalStateException("Network error: ${e.message}", e)
		}

		// The body of a failed response is never read, so fetchIdToken only parses replies with a
		// success status.
		if (!response.status.isSuccess()) {
			throw IllegalStateException("Firebase auth failed: HTTP ${response.status.value}", null)
		}

		return response
	}
}
