/*
 * Re-runs TrainingDetailedStats with a stored session, two booleans and a modifier, passing the
 * stored change flags with bit 1 set through updateChangedFlags.
 */
package app.ui.shots;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ComposerUtils;
import com.dralavel.app.data.db.TrainingSessionEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionHeaderLambda implements Function2 {
    public final TrainingSessionEntity session;
    public final boolean showHeader;
    public final Modifier modifier;
    public final boolean compact;
    public final int changedFlags;

    /**
     * The two booleans are easy to swap: the first is showHeader and the one after the modifier is
     * compact, and invoke passes them to TrainingDetailedStats in that order.
     */
    public SessionHeaderLambda(TrainingSessionEntity trainingSessionEntity, boolean z, Modifier modifier, boolean z2, int i) {
        this.session = trainingSessionEntity;
        this.showHeader = z;
        this.modifier = modifier;
        this.compact = z2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
        ChartSections.TrainingDetailedStats(this.session, this.showHeader, this.modifier, this.compact, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
