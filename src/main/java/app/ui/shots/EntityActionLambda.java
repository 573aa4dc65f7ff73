/*
 * Captures the arguments of one of three composables so Compose can call it again later with a
 * Composer and a flag Integer. Each constructor fixes kind at 0, 1 or 2 and fills the shared
 * fields in its own way. invoke switches on kind, casts the untyped fields back and calls
 * ExportStatusButton, CountdownOverlay or sessionCard. The second invoke argument is only checked
 * by a cast and getClass, which throws if it is null or not an Integer.
 */
package app.ui.shots;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ComposerUtils;
import app.export.HapticFeedback;
import app.recording.ui.RecordingScreenKt;
import app.ui.training.SessionComponents;
import com.dralavel.app.data.db.TrainingSessionEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EntityActionLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Holds change flags for kinds 0 and 1, but for kind 2 it holds the plain int that sessionCard
     * takes as its second argument.
     */
    public final int flags;
    /**
     * subject and target hold different types per kind: String and NavBackStackEntry for kind 0,
     * HapticFeedback and a second Function0 for kind 1, and TrainingSessionEntity and an update
     * Function0 for kind 2.
     */
    public final Object subject;
    public final Object target;

    public EntityActionLambda(String str, NavBackStackEntry navBackStackEntry, boolean z, Function0 function0, Modifier modifier, int i) {
        this.kind = 0;
        this.subject = str;
        this.target = navBackStackEntry;
        this.enabled = z;
        this.onClick = function0;
        this.modifier = modifier;
        this.flags = i;
    }

    /**
     * The first function becomes onClick and the second is kept in target; invoke passes them to
     * CountdownOverlay in that same order.
     */
    public EntityActionLambda(boolean z, HapticFeedback hapticFeedback, Function0 function0, Function0 function02, Modifier modifier, int i) {
        this.kind = 1;
        this.enabled = z;
        this.subject = hapticFeedback;
        this.onClick = function0;
        this.target = function02;
        this.modifier = modifier;
        this.flags = i;
    }

    /**
     * action becomes onClick and update goes into target; the int i is stored in flags and reaches
     * sessionCard unchanged.
     */
    public EntityActionLambda(TrainingSessionEntity trainingSessionEntity, int i, boolean z, Function0 action, Function0 update, Modifier modifier, int i2) {
        this.kind = 2;
        this.subject = trainingSessionEntity;
        this.flags = i;
        this.enabled = z;
        this.onClick = action;
        this.target = update;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets the lowest bit of the stored flags before ComposerUtils.updateChangedFlags,
                // so stored 6 becomes 7.
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                String str = (String) this.subject;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) this.target;
                boolean z = this.enabled;
                Function0 function0 = this.onClick;
                Modifier modifier = this.modifier;
                ChartSections.ExportStatusButton(str, navBackStackEntry, z, function0, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = ComposerUtils.updateChangedFlags(this.flags | 1);
                HapticFeedback hapticFeedback = (HapticFeedback) this.subject;
                Function0 function02 = (Function0) this.target;
                boolean z2 = this.enabled;
                Function0 function03 = this.onClick;
                Modifier modifier2 = this.modifier;
                RecordingScreenKt.CountdownOverlay(z2, hapticFeedback, function03, function02, modifier2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Uses a constant 1 because flags here carries sessionCard's int argument, not
                // change flags.
                int updateChangedFlags3 = ComposerUtils.updateChangedFlags(1);
                TrainingSessionEntity trainingSessionEntity = (TrainingSessionEntity) this.subject;
                Function0 function04 = (Function0) this.target;
                boolean z3 = this.enabled;
                Function0 function05 = this.onClick;
                Modifier modifier3 = this.modifier;
                SessionComponents.sessionCard(trainingSessionEntity, this.flags, z3, function05, function04, modifier3, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
