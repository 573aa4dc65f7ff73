package app.api

import java.io.Closeable
import java.io.File
import java.net.HttpURLConnection
import java.net.URI

/**
 * Runs the cloud stand-in (stubs/cloud/CloudApiServer.java) in its own JVM and points the app's
 * base URLs at it (system property [ApiClient.BASE_URL_PROPERTY]) until closed.
 */
class StubCloudServer : Closeable {
    private val process = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/java").path, "stubs/cloud/CloudApiServer.java",
    ).redirectError(ProcessBuilder.Redirect.INHERIT).start()

    /** The URL printed by the server once it listens. */
    val baseUrl: String = process.inputStream.bufferedReader().readLine().substringAfter("listening on ")

    init {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, baseUrl)
    }

    /** What the server holds under [path], as it answers a GET. */
    fun get(path: String): String = URI("$baseUrl$path").toURL().readText()

    /** Publishes [json] on the server with a PUT to [path]. */
    fun put(path: String, json: String) {
        val connection = URI("$baseUrl$path").toURL().openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode in 200..299) { "PUT $path: HTTP ${connection.responseCode}" }
    }

    override fun close() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
        process.destroy()
    }
}
