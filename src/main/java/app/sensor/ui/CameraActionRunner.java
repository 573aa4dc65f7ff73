/*
 * Zero-argument callback whose effect on a RecordingViewModel is chosen by actionIndex: it clears
 * the recorder's last error, toggles the camera preview, stops recording, starts a recording when
 * a countdown finishes, or cancels the countdown. Each branch changes the view model's state cells
 * directly and returns Unit, so callers see only those side effects. The start branch reads
 * timerConfig, previewJob, threshold and timeoutSeconds as set earlier on the view model, and
 * clears timerConfig once the recording has started.
 */
package app.sensor.ui;

import app.export.session.RecordingViewModel;
import app.player.AppLogger;
import app.player.LogLevel;
import app.player.LoggerConfig;
import app.export.session.TimerConfigCollector;
import app.camera.session.SessionRecorder;
import app.timer.TimerConfig;
import flow.StateFlowCell;
import coroutines.CoroutineBuilders;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraActionRunner implements Function0 {
    /**
     * Selects the branch in invoke: 0 clears the error, 1 toggles preview, 2 stops recording, 3
     * starts after the countdown, and any other value cancels the countdown.
     */
    public final int actionIndex;
    public final RecordingViewModel controller;

    public CameraActionRunner(RecordingViewModel recordingViewModel, int i) {
        this.actionIndex = i;
        this.controller = recordingViewModel;
    }

    @Override
    public final Object invoke() {
        switch (actionIndex) {
            case 0:
                RecordingViewModel recordingViewModel = this.controller;
                // Cases 0 and 2 do nothing when the view model is null.
                if (recordingViewModel != null) {
                    recordingViewModel.videoRecorder.lastError.setValue(null);
                }
                return Unit.INSTANCE;
            case 1:
                RecordingViewModel recordingViewModel2 = this.controller;
                StateFlowCell stateFlowCell = recordingViewModel2.previewEnabled;
                // Writes the negation of the current value, so true becomes false. The log line
                // below reads the cell again and therefore reports the new value.
                stateFlowCell.updateState(null, !((Boolean) stateFlowCell.getValue()).booleanValue());
                AppLogger logger = recordingViewModel2.logger;
                String tag = logger.tag;
                LogLevel level = LogLevel.Info;
                // The message is built and logged only when the configured minimum level is Info
                // or lower.
                if (((LoggerConfig) logger.config).minLevel.compareTo(level) <= 0) {
                    logger.log(level, tag, "Camera preview toggled: " + recordingViewModel2.previewEnabled.getValue(), null);
                }
                return Unit.INSTANCE;
            case 2:
                RecordingViewModel recordingViewModel3 = this.controller;
                if (recordingViewModel3 != null) {
                    Boolean bool = Boolean.FALSE;
                    StateFlowCell stateFlowCell2 = recordingViewModel3.recordingActive;
                    stateFlowCell2.getClass();
                    stateFlowCell2.updateState(null, bool);
                }
                return Unit.INSTANCE;
            case 3:
                RecordingViewModel recordingViewModel4 = this.controller;
                StateFlowCell stateFlowCell3 = recordingViewModel4.countdownActive;
                Boolean bool2 = Boolean.FALSE;
                stateFlowCell3.getClass();
                // The countdown flag is cleared first, so it ends up false on both the start path
                // and the fallback path below.
                stateFlowCell3.updateState(null, bool2);
                TimerConfig timerConfig = recordingViewModel4.timerConfig;
                // With a pending timer config, recording starts now. Without one, a new timed
                // countdown is started from the current threshold instead.
                if (timerConfig != null) {
                    float f = recordingViewModel4.threshold;
                    // The session summary callback runs only when the config has audio enabled and
                    // a callback is set.
                    if (timerConfig.audioEnabled) {
                        SessionSummaryCallback callback = recordingViewModel4.sessionSummary;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                    // Any earlier preview job is cancelled before a new TimerConfigCollector
                    // coroutine is launched in the view model scope, so two collectors are not
                    // left running side by side.
                    Job job = recordingViewModel4.previewJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    recordingViewModel4.previewJob = CoroutineBuilders.launch(ViewModelKt.getViewModelScope(recordingViewModel4), null, null, new TimerConfigCollector(recordingViewModel4, timerConfig, null), 3);
                    // The current preview state and timeout are read at this point and passed to
                    // the session recorder together with the threshold and the config.
                    boolean booleanValue = ((Boolean) recordingViewModel4.previewEnabled.getValue()).booleanValue();
                    int i = recordingViewModel4.timeoutSeconds;
                    SessionRecorder.startRecordingWithTimer$default(recordingViewModel4.sessionRecorder, f, timerConfig, booleanValue, null, i, 24);
                    // Because the config is cleared, the next call of this branch takes the
                    // startTimedCountdown path unless a new config has been set in between.
                    recordingViewModel4.timerConfig = null;
                } else {
                    RecordingViewModel.startTimedCountdown$default(recordingViewModel4, recordingViewModel4.threshold, null, 14);
                }
                return Unit.INSTANCE;
            default:
                RecordingViewModel recordingViewModel5 = this.controller;
                StateFlowCell stateFlowCell4 = recordingViewModel5.countdownActive;
                Boolean bool3 = Boolean.FALSE;
                stateFlowCell4.getClass();
                stateFlowCell4.updateState(null, bool3);
                // Cancel path: it stops the preview job and drops both the job and the pending
                // config, so a later start does not pick up stale values.
                Job job2 = recordingViewModel5.previewJob;
                if (job2 != null) {
                    job2.cancel(null);
                }
                recordingViewModel5.previewJob = null;
                recordingViewModel5.timerConfig = null;
                AppLogger logger2 = recordingViewModel5.logger;
                String tag2 = logger2.tag;
                LogLevel level2 = LogLevel.Info;
                if (((LoggerConfig) logger2.config).minLevel.compareTo(level2) <= 0) {
                    logger2.log(level2, tag2, "Recording countdown cancelled", null);
                }
                return Unit.INSTANCE;
        }
    }
}
