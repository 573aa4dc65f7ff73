/*
 * Adds no members, so implementing it means implementing SyncBridge alone.
 */
package app.recording;

public interface ExtendedSyncBridge extends SyncBridge {
}
