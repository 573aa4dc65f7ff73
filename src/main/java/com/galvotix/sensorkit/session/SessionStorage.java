/*
 * Keeps session data by id: raw bytes are appended under an id, read back, and finalized with
 * metadata.
 */
package com.galvotix.sensorkit.session;

/**
 * Platform-specific storage backend interface.
 */
public interface SessionStorage {
    void appendRaw(String id, byte[] data);

    byte[] getRawBytes(String id);

    FinalizedSession finalize(String id, SessionMetadata metadata);
}
