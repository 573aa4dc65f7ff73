package app.camera.session;

public final class RecorderExceptionHandler extends O6.a_2 implements n7.y_2 {
    public final SessionRecorder recorder;

    public RecorderExceptionHandler(SessionRecorder sessionRecorder) {
        super(n7.x_2.A);
        this.recorder = sessionRecorder;
    }

    @Override
    public final void handleException(O6.h_2 coroutineContext, Throwable throwable) {
        B4.i_2 logger = this.recorder.logger;
        B4.j level = B4.j.Error;
        if (((B4.e_2) logger.a).a.compareTo(level) <= 0) {
            logger.z(level, logger.b, "Uncaught exception in SessionRecorder coroutine", throwable);
        }
        this.recorder.recordingState.j(null, new SensorStorageError("Recording error: " + throwable.getMessage()));
    }
}
