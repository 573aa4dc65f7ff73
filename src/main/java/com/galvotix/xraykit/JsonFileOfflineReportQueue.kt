@file:OptIn(ExperimentalTime::class)

package com.galvotix.xraykit

import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * Default OfflineReportQueue implementation. Backed by an injected [FileIO]
 * primitive.
 *
 * Layout under the queue dir: each persisted [ReportPayload] is a single
 * JSON file named `<epoch millis>_<id>.json`. The directory is flat.
 */
class JsonFileOfflineReportQueue(
    private val fileIO: FileIO,
    private val queueDir: String,
) : OfflineReportQueue {
    /**
     * Guards the first-use setup and every file write, read and delete, and keeps each change to
     * the count next to its file operation.
     */
    private val lock = Any()
    /**
     * Lets stored files that carry fields ReportPayload does not declare still decode.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }
    private val _pendingCount = MutableStateFlow(0)
    override val pendingCount: StateFlow<Int> = _pendingCount.asStateFlow()
    private var initialized = false
    /**
     * Runs one retryAll at a time, so two calls never submit the same file.
     */
    private val retryMutex = Mutex()

    /**
     * On first use, counts the .json files already in the directory, so reports left from an
     * earlier run are included in pendingCount.
     */
    private fun ensureInitialized() {
        if (initialized) return
        synchronized(lock) {
            if (initialized) return
            fileIO.mkdirs(queueDir)
            _pendingCount.value = fileIO.listFiles(queueDir).count { it.endsWith(".json") }
            initialized = true
        }
    }

    override suspend fun enqueue(payload: ReportPayload) {
        ensureInitialized()
        val content = json.encodeToString(payload)
        // The name must end in ".json", because the startup count and retryAll only consider files
        // with that suffix.
        val fileName = "${Clock.System.now().toEpochMilliseconds()}_${UUID.randomUUID()}.json"
        synchronized(lock) {
            fileIO.writeText("$queueDir/$fileName", content)
            _pendingCount.value += 1
        }
    }

    override suspend fun retryAll(submitter: ReportSubmitter): List<SubmissionResult> {
        ensureInitialized()
        // Snapshot file list under the lock so we don't iterate while
        // a concurrent enqueue is mutating it.
        return retryMutex.withLock {
            val files = synchronized(lock) { fileIO.listFiles(queueDir).filter { it.endsWith(".json") } }
            drainSequentially(files, submitter)
        }
    }

    private suspend fun drainSequentially(
        files: List<String>,
        submitter: ReportSubmitter,
    ): List<SubmissionResult> {
        val results = mutableListOf<SubmissionResult>()
        for ((index, file) in files.withIndex()) {
            // Waits between submissions but not before the first, so three files add 4 s of
            // waiting.
            if (index > 0) delay(RETRY_BACKOFF_MS)
            val filePath = "$queueDir/$file"
            val result = retryOne(filePath, submitter) ?: continue
            results.add(result)
            // A rate limit ends the run. Files not yet tried stay on disk for the next retryAll,
            // and other failures move on to the next file.
            if (result is SubmissionResult.Failure.RateLimited) break
        }
        return results
    }

    /** Null when the file cannot be decoded: it is removed, so it does not block later reports. */
    private suspend fun retryOne(filePath: String, submitter: ReportSubmitter): SubmissionResult? {
        // Only the read holds the lock. Decoding and the suspending submit run outside it, so
        // enqueue is not blocked during a slow submission.
        val content = synchronized(lock) { fileIO.readText(filePath) }
        val payload = try {
            json.decodeFromString<ReportPayload>(content)
        } catch (e: SerializationException) {
            remove(filePath)
            return null
        }
        val result = submitter.submit(payload)
        // A file is deleted only after Success. Any failure keeps it queued and leaves the count
        // unchanged.
        if (result is SubmissionResult.Success) {
            remove(filePath)
        }
        return result
    }

    private fun remove(filePath: String) {
        synchronized(lock) {
            fileIO.delete(filePath)
            _pendingCount.value -= 1
        }
    }

    private companion object {
        const val RETRY_BACKOFF_MS = 2_000L
    }
}
