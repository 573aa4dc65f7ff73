package app.recording

/**
 * Cloud sync of training sessions; [SessionSyncService] implements it.
 */
interface SyncService
