/*
 * Downloads an update APK to a fixed file in the cache directory and returns it only if its
 * SHA-256 matches the expected value. The body is streamed in 8192-byte chunks, and each chunk is
 * written and hashed in the same pass. A hash mismatch or any exception deletes the file, and
 * cancellation is rethrown rather than turned into null.
 */
package com.galvotix.updatekit

import io.ktor.client.HttpClient
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.isSuccess
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import kotlin.coroutines.cancellation.CancellationException

class ApkDownloader(
    private val httpClient: HttpClient,
    private val cacheDir: File,
) {
    suspend fun download(url: String, expectedSha256: String): File? {
        // The name is fixed, so each download overwrites the previous one at the same path.
        val apkFile = File(cacheDir, "update.apk")
        return try {
            val statement = httpClient.prepareGet { this.url(url) }
            val response = statement.execute()

            // The file has not been opened yet, so a non-success status leaves any earlier file at
            // this path untouched.
            if (!response.status.isSuccess()) return null

            val digest = MessageDigest.getInstance("SHA-256")
            FileOutputStream(apkFile).use { fos ->
                val input = response.bodyAsChannel().toInputStream()
                val buffer = ByteArray(8192)
                var bytesRead: Int
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    fos.write(buffer, 0, bytesRead)
                    digest.update(buffer, 0, bytesRead)
                }
            }

            // Each byte becomes two lowercase hex digits; for example, 10 gives "0a" and -1 gives
            // "ff". The comparison is case-sensitive, so expectedSha256 must be lowercase hex.
            val actualHash = digest.digest().joinToString("") { "%02x".format(it) }
            if (actualHash != expectedSha256) {
                apkFile.delete()
                return null
            }

            apkFile
        } catch (e: CancellationException) {
            apkFile.delete()
            throw e
        } catch (e: Exception) {
            UpdateKitLog.warn("ApkDownloader.download failed for $url", e)
            apkFile.delete()
            null
        }
    }
}
