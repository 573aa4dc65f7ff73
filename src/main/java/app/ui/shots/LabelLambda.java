/*
 * Stores a timestamp, a label and change flags so invoke can re-run renderSessionRow with the
 * Composer it is given and the stored flags with bit 1 set.
 */
package app.ui.shots;

import androidx.compose.runtime.Composer;
import app.compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    public final long timestamp;
    public final String label;
    public final int changedFlags;

    /**
     * Argument order differs from field order: the int in the middle is the change flags and the
     * String comes last.
     */
    public LabelLambda(long j, int i, String str) {
        this.timestamp = j;
        this.label = str;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
        ChartSections.renderSessionRow(this.timestamp, this.label, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
