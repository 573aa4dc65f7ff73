/*
 * Keeps each session's appended chunks in memory in arrival order and joins them on demand.
 * finalize reports the joined raw size as compressedSize, along with a hash string built from that
 * size rather than from the content. Nothing is compressed or removed.
 */
package com.galvotix.sensorkit.session

class InMemorySessionStorage : SessionStorage {
    private val buffers = mutableMapOf<String, MutableList<ByteArray>>()

    override fun appendRaw(sessionId: String, data: ByteArray) {
        buffers.getOrPut(sessionId) { mutableListOf() }.add(data)
    }

    override fun finalize(sessionId: String, metadata: SessionMetadata): FinalizedSession {
        val rawBytes = getRawBytes(sessionId)
        return FinalizedSession(
            compressedSize = rawBytes.size.toLong(),
            sha256 = "test-sha256-${rawBytes.size}",
        )
    }

    override fun getRawBytes(sessionId: String): ByteArray {
        // An unknown session id gives an empty array instead of failing.
        val chunks = buffers[sessionId] ?: return ByteArray(0)
        val totalSize = chunks.sumOf { it.size }
        val result = ByteArray(totalSize)
        var offset = 0
        for (chunk in chunks) {
            chunk.copyInto(result, offset)
            offset += chunk.size
        }
        return result
    }
}
