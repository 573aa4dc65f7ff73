/*
 * Cleanup returned from a Compose DisposableEffect. When the effect leaves composition, it logs
 * the disposal at Info level if a logger was given. It then resets the motion filter, the cadence
 * detector, the turn detector and the scheduler's sensor processor, and sets the scheduler offset
 * back to 0.
 */
package app.sensor.ui;

import androidx.compose.runtime.DisposableEffectResult;
import app.player.AppLogger;
import app.player.LogLevel;
import app.player.LoggerConfig;
import app.motion.MotionFilter;
import app.motion.CadenceDetector;
import app.motion.TurnDetector;
import app.sensor.SessionScheduler;

public final class MotionSensorDisposable implements DisposableEffectResult {
    public final AppLogger logger;
    public final MotionFilter filter;
    public final CadenceDetector smoother;
    public final TurnDetector detector;
    public final SessionScheduler sensor;

    public MotionSensorDisposable(AppLogger appLogger, MotionFilter motionFilter, CadenceDetector cadenceDetector, TurnDetector turnDetector, SessionScheduler sessionScheduler) {
        this.logger = appLogger;
        this.filter = motionFilter;
        this.smoother = cadenceDetector;
        this.detector = turnDetector;
        this.sensor = sessionScheduler;
    }

    @Override
    public final void dispose() {
        AppLogger appLogger = this.logger;
        // Logging is skipped when no logger was supplied; the resets below run either way.
        if (appLogger != null) {
            String tag = appLogger.getTag();
            LogLevel level = LogLevel.Info;
            if (((LoggerConfig) appLogger.config).minLevel.compareTo(level) <= 0) {
                appLogger.log(level, tag, "rememberMotionSensorState DISPOSED (navigating away)", null);
            }
        }
        this.filter.reset();
        this.smoother.reset();
        this.detector.reset();
        SessionScheduler sessionScheduler = this.sensor;
        sessionScheduler.sensorProcessor.reset();
        sessionScheduler.offset = 0.0f;
    }
}
