/*
 * Coroutine exception handler for SessionRecorder. It is registered under
 * CoroutineExceptionHandler.Key, logs an uncaught throwable at Error severity when the logger
 * allows that, and then switches the recorder's recording state to SensorStorageError.
 */
package app.camera.session;

public final class RecorderExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public final SessionRecorder recorder;

    public RecorderExceptionHandler(SessionRecorder sessionRecorder) {
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
        this.recorder = sessionRecorder;
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable throwable) {
        co.touchlab.kermit.Logger logger = this.recorder.getLogger$app();
        co.touchlab.kermit.Severity level = co.touchlab.kermit.Severity.Error;
        // Skips logging when the configured minimum severity is above Error.
        if (logger.getConfig().getMinSeverity().compareTo(level) <= 0) {
            logger.processLog(level, logger.getTag(), throwable, "Uncaught exception in SessionRecorder coroutine");
        }
        // Runs even when logging is filtered; a throwable without a message gives "Recording
        // error: null".
        this.recorder.getRecordingState$app().setValue(new RecordingState.SensorStorageError("Recording error: " + throwable.getMessage()));
    }
}
