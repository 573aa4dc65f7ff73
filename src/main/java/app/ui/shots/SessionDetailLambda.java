/*
 * Keeps every argument of VideoPlayer so the composable can be re-run later with only a Composer
 * and a flag Integer. invoke reads the seventeen stored values into locals in declaration order.
 * It forwards them with two change-flag words: the first stored word gets bit 1 set, and the
 * second is passed to updateChangedFlags as stored. Nothing is computed from the values
 * themselves.
 */
package app.ui.shots;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ComposerUtils;
import app.export.session.CurrentSensorData;
import app.export.session.PlaybackState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SessionDetailLambda implements Function2 {
    public final String label;
    public final PlaybackState style;
    public final CurrentSensorData mode;
    public final boolean enabled;
    /**
     * duration and weight are boxed and may be null; they reach VideoPlayer as they are.
     */
    public final Long duration;
    public final Float weight;
    public final Function1 onTap;
    public final Function1 onLongTap;
    public final Function1 onHover;
    public final Function0 onAction;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final Function0 onQuaternary;
    public final Function1 onValue;
    public final Function0 onReset;
    public final Modifier modifier;
    public final boolean isActive;
    /**
     * The two words are kept and forwarded separately, and only changedFlags gets bit 1 set in
     * invoke, so stored 4 and 4 reach updateChangedFlags as 5 and 4.
     */
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Parameters map onto fields one to one and in order; resetAction becomes onReset.
     */
    public SessionDetailLambda(String label, PlaybackState style, CurrentSensorData mode, boolean enabled, Long l, Float f, Function1 function1, Function1 function12, Function1 function13, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function14, Function0 resetAction, Modifier modifier, boolean z, int i, int i2) {
        this.label = label;
        this.style = style;
        this.mode = mode;
        this.enabled = enabled;
        this.duration = l;
        this.weight = f;
        this.onTap = function1;
        this.onLongTap = function12;
        this.onHover = function13;
        this.onAction = function0;
        this.onSecondary = function02;
        this.onTertiary = function03;
        this.onQuaternary = function04;
        this.onValue = function14;
        this.onReset = resetAction;
        this.modifier = modifier;
        this.isActive = z;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = ComposerUtils.updateChangedFlags(this.changedFlags2);
        String str = this.label;
        PlaybackState playbackState = this.style;
        CurrentSensorData currentSensorData = this.mode;
        boolean z = this.enabled;
        Long l = this.duration;
        Float f = this.weight;
        Function1 function1 = this.onTap;
        Function1 function12 = this.onLongTap;
        Function1 function13 = this.onHover;
        Function0 function0 = this.onAction;
        Function0 function02 = this.onSecondary;
        Function0 function03 = this.onTertiary;
        Function0 function04 = this.onQuaternary;
        Function1 function14 = this.onValue;
        Function0 function05 = this.onReset;
        Modifier modifier = this.modifier;
        boolean z2 = this.isActive;
        // Argument order must match VideoPlayer's signature exactly. The callbacks are all
        // Function0 or Function1, so a swap between two of the same type would still compile.
        ChartSections.VideoPlayer(str, playbackState, currentSensorData, z, l, f, function1, function12, function13, function0, function02, function03, function04, function14, function05, modifier, z2, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
