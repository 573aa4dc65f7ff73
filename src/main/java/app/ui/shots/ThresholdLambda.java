/*
 * Stores a float threshold, a modifier and change flags so ExportInfoText can be re-run with a
 * fresh Composer; invoke sets bit 1 on the stored flags, so 2 becomes 3, before
 * updateChangedFlags.
 */
package app.ui.shots;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThresholdLambda implements Function2 {
    public final float threshold;
    public final Modifier modifier;
    public final int changedFlags;

    public ThresholdLambda(float f, Modifier modifier, int i) {
        this.threshold = f;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
        ChartSections.ExportInfoText(this.threshold, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
