/*
 * Pointer input handler that waits for taps and turns each tap position into a seek value. invoke
 * runs TapGestures.detectTapGestures on the scope with a SeekPositionLambda built from the four
 * stored values. It then maps the coroutine result: the suspension marker is passed back so the
 * caller stays suspended, and anything else becomes Unit.
 */
package app.ui.shots;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import app.gestures.TapGestures;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class PointerDragHandler implements PointerInputEventHandler {
    public final long startOffset;
    public final long pivot;
    public final Function1 onChange;
    public final long maxOffset;

    public PointerDragHandler(long j, long j2, Function1 function1, long j3) {
        this.startOffset = j;
        this.pivot = j2;
        this.onChange = function1;
        this.maxOffset = j3;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        Function1 function1 = this.onChange;
        long j = this.maxOffset;
        long j2 = this.startOffset;
        long j3 = this.pivot;
        // startOffset becomes the lambda's originX, pivot its scale and maxOffset its maxPosition;
        // the null and the 7 go to detectTapGestures unchanged.
        Object result = TapGestures.detectTapGestures(scope, null, new SeekPositionLambda(scope, j2, j3, function1, j), continuation, 7);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
