package app.api

import com.dralavel.app.network.ProfileReport
import com.dralavel.app.network.QuirksUpdateResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * REST client of the sensor API: quirks database updates and device profile reports.
 *
 * [baseUrl] defaults to the system property [BASE_URL_PROPERTY] when it is set (runs and tests
 * point it at a local server), else to [DEFAULT_BASE_URL]. A status other than 2xx throws, so
 * callers see a failed request as an exception.
 */
class ApiClient(private val baseUrl: String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL) {

    private val httpClient by lazy {
        HttpClient(OkHttp) {
            expectSuccess = true
            install(ContentNegotiation) {
                json(Json { ignoreUnknownKeys = true })
            }
        }
    }

    /**
     * Asks for a quirks database newer than [version]. Returns null when the server holds none
     * (204 No Content).
     */
    suspend fun fetchQuirksUpdate(version: Int): QuirksUpdateResponse? {
        val response = httpClient.get("$baseUrl/api/quirks") {
            parameter("since", version)
        }
        return if (response.status == HttpStatusCode.NoContent) null else response.body<QuirksUpdateResponse>()
    }

    /** Posts a device sensor profile report. */
    suspend fun submitProfileReport(report: ProfileReport) {
        httpClient.post("$baseUrl/api/profiles") {
            contentType(ContentType.Application.Json)
            setBody(report)
        }
    }

    companion object {
        /** System property that overrides the base URL of the API (and of the cloud session sync). */
        const val BASE_URL_PROPERTY = "dralavel.api.baseUrl"
        const val DEFAULT_BASE_URL = "https://api.dralavel.example"
    }
}
