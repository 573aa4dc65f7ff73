/*
 * Re-runs one of two index-labelled composables. Kind 0 calls SessionCountHeader and any other
 * kind calls SessionCountLabel, each with the stored index and change flags built from the
 * constant 1.
 */
package app.ui.shots;

import androidx.compose.runtime.Composer;
import app.compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedActionLambda implements Function2 {
    public final int kind;
    public final int index;

    /**
     * The first argument becomes index and the third becomes kind.
     */
    public IndexedActionLambda(int i, int i2, int i3) {
        this.kind = i3;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                int updateChangedFlags = ComposerUtils.updateChangedFlags(1);
                ChartSections.SessionCountHeader(this.index, updateChangedFlags, composer);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = ComposerUtils.updateChangedFlags(1);
                ChartSections.SessionCountLabel(this.index, updateChangedFlags2, composer);
                return Unit.INSTANCE;
        }
    }
}
