/*
 * Captures every argument of SampleChart so the chart can be re-run with a new Composer. The
 * arguments are two raw lists, a TimestampResolver, two longs, two floats, an int mode, a
 * ScaleMode, two callbacks and a modifier. kind comes from the last constructor argument. Both
 * switch branches make the same SampleChart call with the stored flags plus bit 1, so every kind
 * value gives the same result.
 */
package app.ui.shots;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ComposerUtils;
import app.export.TimestampResolver;
import app.export.session.ScaleMode;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShotChartLambda implements Function2 {
    public final int kind;
    public final List shots;
    public final TimestampResolver settings;
    public final long startTime;
    public final long endTime;
    public final float scale;
    public final List points;
    public final int mode;
    public final ScaleMode style;
    public final float threshold;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Arguments map to fields in order except the last two: i2 becomes changedFlags and i3 becomes
     * kind.
     */
    public ShotChartLambda(List list, TimestampResolver settings, long j, long j2, float f, List list2, int i, ScaleMode scaleMode, float f2, Function1 onSelect, Function1 onDismiss, Modifier modifier, int i2, int i3) {
        this.kind = i3;
        this.shots = list;
        this.settings = settings;
        this.startTime = j;
        this.endTime = j2;
        this.scale = f;
        this.points = list2;
        this.mode = i;
        this.style = scaleMode;
        this.threshold = f2;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets bit 1 on the stored flags, so 8 becomes 9, before updateChangedFlags.
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                List list = this.shots;
                TimestampResolver settings = this.settings;
                long j = this.startTime;
                long j2 = this.endTime;
                float f = this.scale;
                List list2 = this.points;
                int i = this.mode;
                ScaleMode scaleMode = this.style;
                float f2 = this.threshold;
                Function1 onSelect = this.onSelect;
                Function1 onDismiss = this.onDismiss;
                Modifier modifier = this.modifier;
                // shots and points are both raw Lists and the callbacks are both Function1, so
                // only this argument order keeps them apart.
                ChartSections.SampleChart(list, settings, j, j2, f, list2, i, scaleMode, f2, onSelect, onDismiss, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Same call as case 0; changing only one branch would make the kinds behave
            // differently.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                List list3 = this.shots;
                TimestampResolver settings2 = this.settings;
                long j3 = this.startTime;
                long j4 = this.endTime;
                float f3 = this.scale;
                List list4 = this.points;
                int i2 = this.mode;
                ScaleMode scaleMode2 = this.style;
                float f4 = this.threshold;
                Function1 onSelect2 = this.onSelect;
                Function1 onDismiss2 = this.onDismiss;
                Modifier modifier2 = this.modifier;
                ChartSections.SampleChart(list3, settings2, j3, j4, f3, list4, i2, scaleMode2, f4, onSelect2, onDismiss2, modifier2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
