/*
 * Holds arguments for three composable bodies chosen by kind. Kind 0 re-runs ActionButton and the
 * default kind re-runs StatsSection, both with fixed change flags. Kind 1, which the List
 * constructor sets, draws three stat items for a list of shots: the count, the lowest preWobbleMoa
 * and a supplied average. Each value is shown either as stored or multiplied by 0.2909, depending
 * on highlight. Fields are typed Object because what they hold differs per kind.
 */
package app.ui.shots;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import app.compose.ComposerUtils;
import app.export.session.ProgressStats;
import app.input.HashUtil;
import app.training3.SessionScreenKt;
import app.ui.ScreenUtils;
import com.dralavel.app.data.db.ShotEntity;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResultsContent implements Function2 {
    public final int kind;
    public final boolean highlight;
    public final Object label;
    public final Object shots;
    public final Object average;

    /**
     * The Object becomes the label, the Function0 goes into shots and the Modifier into average;
     * i2 picks the kind.
     */
    public ResultsContent(Object obj, boolean z, Function0 function0, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.label = obj;
        this.highlight = z;
        this.shots = function0;
        this.average = modifier;
    }

    /**
     * Sets kind 1: shots is the ShotEntity list, label is the unit text added after each number,
     * and average may be null.
     */
    public ResultsContent(List list, boolean z, String str, Float f) {
        this.kind = 1;
        this.shots = list;
        this.highlight = z;
        this.label = str;
        this.average = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(1);
                String str = (String) this.label;
                boolean z = this.highlight;
                Function0 function0 = (Function0) this.shots;
                // This cast succeeds only when the stored Modifier is the Modifier.Companion
                // object.
                Modifier.Companion modifier = (Modifier.Companion) this.average;
                ChartSections.ActionButton(str, z, function0, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                // z2 is false only when the two low bits equal 2 (for example flags 6); together
                // with bit 0 it lets shouldExecute decide whether to run the body or skip to the
                // group end.
                boolean z2 = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer2;
                if (composerImpl.shouldExecute(z2, i)) {
                    List list = (List) this.shots;
                    boolean z3 = this.highlight;
                    String str2 = (String) this.label;
                    SessionScreenKt.statItem("Count", String.valueOf(list.size()), 0L, 0L, composerImpl, 6, 12);
                    // Linear scan for the smallest preWobbleMoa. The comparison is strict, so
                    // among equal values the earliest shot wins. Float.compare ranks NaN above
                    // every number, so a NaN is kept only if every value is NaN.
                    Iterator it = list.iterator();
                    Object next = null;
                    float f = 0.0f;
                    // An empty list leaves next null, which skips the Best Pre-Shot item below.
                    if (!it.hasNext()) {
                        next = null;
                    } else {
                        Object next2 = it.next();
                        if (it.hasNext()) {
                            float f2 = ((ShotEntity) next2).preWobbleMoa;
                            do {
                                Object next3 = it.next();
                                float f3 = ((ShotEntity) next3).preWobbleMoa;
                                if (Float.compare(f2, f3) > 0) {
                                    next2 = next3;
                                    f2 = f3;
                                }
                            } while (it.hasNext());
                        }
                        next = next2;
                    }
                    ShotEntity shotEntity = (ShotEntity) next;
                    if (shotEntity != null) {
                        // Both branches open and close a replaceable group with different keys, so
                        // Compose can tell which branch ran on the previous composition.
                        composerImpl.startReplaceableGroup(-607898859);
                        // 1 MOA = 0.2909 mrad
                        if (z3) {
                            f = shotEntity.preWobbleMoa;
                        } else {
                            // When highlight is false the stored value is scaled, so 2.0 becomes
                            // 0.5818 before formatDecimals is called with 2.
                            f = shotEntity.preWobbleMoa * 0.2909F;
                        }
                        SessionScreenKt.statItem("Best Pre-Shot", HashUtil.concat(SessionScreenKt.formatDecimals(f, 2), " ", str2), 0L, 0L, composerImpl, 6, 12);
                        composerImpl.endReplaceableGroup();
                    } else {
                        composerImpl.startReplaceableGroup(-607501966);
                        composerImpl.endReplaceableGroup();
                    }
                    Float f5 = (Float) this.average;
                    // A null average shows a dash; otherwise the same highlight rule and 0.2909
                    // factor apply as for the best value.
                    String strConcat = f5 != null ? HashUtil.concat(SessionScreenKt.formatDecimals(z3 ? f5.floatValue() : f5.floatValue() * 0.2909F, 2), " ", str2) : "—";
                    SessionScreenKt.statItem("Avg Pre-Shot", strConcat, 0L, 0L, composerImpl, 6, 12);
                } else {
                    // Reached when shouldExecute declines to run the body.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // 3073 is passed to updateChangedFlags as a fixed flag word, and the stored label
                // is cast to ProgressStats here.
                int updateChangedFlags2 = ComposerUtils.updateChangedFlags(3073);
                Function0 function02 = (Function0) this.shots;
                Modifier modifier2 = (Modifier) this.average;
                ScreenUtils.StatsSection((ProgressStats) this.label, this.highlight, function02, modifier2, composer3, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
