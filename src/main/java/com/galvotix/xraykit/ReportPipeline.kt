package com.galvotix.xraykit

/**
 * Orchestrates the report submission flow:
 * 1. If screenshot/voice data exists → submit to Storage first (may fail)
 * 2. Always submit to Firestore with whatever URLs Storage gave back (may fail)
 * 3. If Firestore succeeded → call Notification (its result and failures are ignored)
 */
internal class ReportPipeline(
    private val storage: ReportSubmitter? = null,
    private val firestore: ReportSubmitter,
    private val notification: ReportSubmitter? = null,
) : ReportSubmitter {

    /**
     * Media upload never decides the outcome; only Firestore's result is returned, and exceptions
     * from Firestore propagate to the caller.
     */
    override suspend fun submit(payload: ReportPayload): SubmissionResult {
        // Step 1: Upload media to Storage if present
        var enrichedPayload = payload
        // Without media or a Storage submitter, Firestore receives the payload unchanged.
        if ((payload.screenshot != null || payload.voiceRecording != null) && storage != null) {
            try {
                val storageResult = storage.submit(payload)
                if (storageResult is SubmissionResult.Success) {
                    // Only a Success result adds URLs; a Failure result leaves the text-only
                    // payload.
                    enrichedPayload = payload.copy(
                        screenshotUrl = storageResult.screenshotUrl,
                        voiceRecordingUrl = storageResult.voiceRecordingUrl,
                    )
                }
                // If Storage fails, continue with text-only payload
            } catch (_: Exception) {
                // Storage failure is non-fatal
            }
        }

        // Step 2: Always write to Firestore
        val firestoreResult = firestore.submit(enrichedPayload)
        // A Firestore failure skips the notification step entirely.
        if (firestoreResult is SubmissionResult.Failure) {
            return firestoreResult
        }

        // Step 3: Notification (result ignored)
        if (notification != null) {
            try {
                notification.submit(enrichedPayload)
            } catch (_: Exception) {
                // Notification failure is non-fatal
            }
        }

        // The notification outcome never changes what the caller sees.
        return firestoreResult
    }
}
