/*
 * Re-runs SessionSummaryCard with fifteen stored values: a session, five ints, a filter, a sample
 * range, a trend context, three nullable floats, a unit string, a label flag and a modifier.
 * invoke adds two change-flag words, a constant 1 for the first and the stored changedFlags for
 * the second.
 */
package app.ui.shots;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ComposerUtils;
import app.export.ShotFilter;
import app.export.SampleRange;
import app.export.TrendContext;
import com.dralavel.app.data.db.TrainingSessionEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionSummaryLambda implements Function2 {
    public final TrainingSessionEntity session;
    public final int hits;
    public final int misses;
    public final int shotCount;
    public final int score;
    public final int rounds;
    public final ShotFilter filter;
    public final SampleRange sort;
    public final TrendContext range;
    public final Float best;
    public final Float average;
    public final Float worst;
    public final String unit;
    public final boolean showLabels;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Arguments map onto fields in order up to modifier; of the two trailing ints, only the last
     * is kept, as changedFlags.
     */
    public SessionSummaryLambda(TrainingSessionEntity trainingSessionEntity, int i, int i2, int i3, int i4, int i5, ShotFilter filter, SampleRange sort, TrendContext range, Float f, Float f2, Float f3, String str, boolean z, Modifier modifier, int i6, int i7) {
        this.session = trainingSessionEntity;
        this.hits = i;
        this.misses = i2;
        this.shotCount = i3;
        this.score = i4;
        this.rounds = i5;
        this.filter = filter;
        this.sort = sort;
        this.range = range;
        this.best = f;
        this.average = f2;
        this.worst = f3;
        this.unit = str;
        this.showLabels = z;
        this.modifier = modifier;
        this.changedFlags = i7;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = ComposerUtils.updateChangedFlags(1);
        int updateChangedFlags2 = ComposerUtils.updateChangedFlags(this.changedFlags);
        // The five int counts share one type, so their order here must match SessionSummaryCard's
        // parameters; best, average and worst may be null and pass through as they are.
        ChartSections.SessionSummaryCard(this.session, this.hits, this.misses, this.shotCount, this.score, this.rounds, this.filter, this.sort, this.range, this.best, this.average, this.worst, this.unit, this.showLabels, this.modifier, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
