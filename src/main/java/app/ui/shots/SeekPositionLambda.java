/*
 * Turns a tap position into a clamped long and passes it to onSeek. The tap's x is read as float
 * bits from the high 32 bits of a PackedOffset. It is divided by the node width, taken from the
 * high 32 bits of boundsSize, giving a fraction that scales the span and shifts it by originX.
 */
package app.ui.shots;

import androidx.compose.ui.input.pointer.PointerInputScope;
import app.geometry.PackedOffset;
import app.input.PointerInputNode;
import app.util.MathUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeekPositionLambda implements Function1 {
    public final PointerInputScope scope;
    public final long originX;
    public final long scale;
    public final Function1 onSeek;
    public final long maxPosition;

    public SeekPositionLambda(PointerInputScope scope, long j, long j2, Function1 function1, long j3) {
        this.scope = scope;
        this.originX = j;
        this.scale = j2;
        this.onSeek = function1;
        this.maxPosition = j3;
    }

    @Override
    public final Object invoke(Object obj) {
        // Tap x as a fraction of the node width, mapped onto originX + fraction * scale.
        float f = Float.intBitsToFloat((int) (((PackedOffset) obj).packedValue >> 32)) / (int) (((PointerInputNode) this.scope).boundsSize >> 32);
        float f1 = this.originX;
        // Example: x 150 on a 300-wide node gives 0.5, and with scale 10000 and originX 2000 the
        // result is 7000 before clamping to 0 and maxPosition. A zero width gives an infinite or
        // NaN fraction; the long cast maps NaN to 0 and infinities to the long extremes.
        Long lValueOf = Long.valueOf(MathUtils.clamp((long) (f * this.scale + f1), 0L, this.maxPosition));
        this.onSeek.invoke(lValueOf);
        return Unit.INSTANCE;
    }
}
