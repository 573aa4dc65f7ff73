/*
 * Holds a payload, a timestamp, a callback and a modifier for one of two composables. Kind 0
 * treats the payload as an ArrayList and the callback as a Function1 for driftList, with flags
 * 3073. Any other kind treats them as a ShotEntity and a Function0 for ShotRow, with flags 1.
 */
package app.ui.shots;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ComposerUtils;
import com.dralavel.app.data.db.ShotEntity;

import java.util.ArrayList;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShotPayloadLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final long timestamp;
    public final Function callback;
    public final Modifier modifier;

    /**
     * i2 sets kind; the stored types must fit that kind's casts or invoke throws
     * ClassCastException.
     */
    public ShotPayloadLambda(Object obj, long j, Function callback, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.payload = obj;
        this.timestamp = j;
        this.callback = callback;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(3073);
                DriftListKt.driftList((ArrayList) this.payload, this.timestamp, (Function1) this.callback, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = ComposerUtils.updateChangedFlags(1);
                // The modifier cast accepts only the Modifier.Companion object here.
                ChartSections.ShotRow((ShotEntity) this.payload, this.timestamp, (Function0) this.callback, (Modifier.Companion) this.modifier, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
