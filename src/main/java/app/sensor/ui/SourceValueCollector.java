/*
 * Composable-lambda adapter that renders SensorUiKt.ProgressOverlay with a captured flag, a
 * VideoRecorder and a float whenever Compose calls it with a Composer. The Integer argument is
 * only type-checked, and a fixed changed-flags value is passed.
 */
package app.sensor.ui;

import androidx.compose.runtime.Composer;
import compose.ComposerUtils;
import app.camera.session.VideoRecorder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SourceValueCollector implements Function2 {
    public final int sourceType;
    public final boolean flag;
    public final VideoRecorder source;
    public final float value;

    /**
     * i2 becomes sourceType, which picks the case 0 or default branch of invoke. The other values
     * are forwarded in the order flag, recorder, value.
     */
    public SourceValueCollector(boolean z, VideoRecorder videoRecorder, float f, int i, int i2) {
        this.sourceType = i2;
        this.flag = z;
        this.source = videoRecorder;
        this.value = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.sourceType;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                SensorUiKt.ProgressOverlay(this.flag, this.source, this.value, composer, ComposerUtils.changedFlags(1));
                return Unit.INSTANCE;
            default:
                SensorUiKt.ProgressOverlay(this.flag, this.source, this.value, composer, ComposerUtils.changedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
