/*
 * Composable-lambda adapter that renders SensorUiKt.TimerSection with three captured booleans, a
 * CountdownDuration, a HapticFeedback and a TimerAudioPlayer whenever Compose calls it with a
 * Composer. The Integer argument is only type-checked, and a fixed changed-flags value is passed.
 * Arguments are forwarded in constructor order, so the order of the three booleans here decides
 * which TimerSection parameter each one fills.
 */
package app.sensor.ui;

import androidx.compose.runtime.Composer;
import compose.ComposerUtils;
import app.export.HapticFeedback;
import app.export.TimerAudioPlayer;
import app.timer.CountdownDuration;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrackingStateCollector implements Function2 {
    public final boolean trackingEnabled;
    public final boolean calibrating;
    public final boolean recording;
    public final CountdownDuration settings;
    public final HapticFeedback output;
    public final TimerAudioPlayer target;

    public TrackingStateCollector(boolean z, boolean z2, boolean z3, CountdownDuration countdownDuration, HapticFeedback hapticFeedback, TimerAudioPlayer timerAudioPlayer, int i) {
        this.trackingEnabled = z;
        this.calibrating = z2;
        this.recording = z3;
        this.settings = countdownDuration;
        this.output = hapticFeedback;
        this.target = timerAudioPlayer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        SensorUiKt.TimerSection(this.trackingEnabled, this.calibrating, this.recording, this.settings, this.output, this.target, composer, ComposerUtils.changedFlags(1));
        return Unit.INSTANCE;
    }
}
