/*
 * One shared stateless handler; each invoke hands the pointer scope and completion to G1_2.d
 * together with a new e1.a_2(6) and 7.
 */
package app.levelbar;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import q0.G1_2;

public final class PointerTapHandler implements PointerInputEventHandler {
    public static final PointerTapHandler INSTANCE;

    static {
        INSTANCE = new PointerTapHandler();
    }

    @Override
    public Object invoke(A1.F_2 scope, O6.c_2 completion) {

        final Object handlerResult = G1_2.d(
                scope,
                null,
                new e1.a_2(6),
                completion,
                7);
        // A suspended result is passed back as is; otherwise K6.z_2.a is returned.
        if (handlerResult == P6.a_2.COROUTINE_SUSPENDED) {
            return handlerResult;
        }

        return K6.z_2.a;
    }
}
