package app.coroutine;

import d4.A_2;

import a7.l_2;

/**
 * Holds a suspended call's locals and its resume point; label selects the step to continue from.
 */
public final class SuspendStateMachine extends Q6.c_2 {
    public l_2 collector;
    public int label;
    public Object result;
    public A_2 scope;
    public boolean started;
    public boolean canceled;

    public SuspendStateMachine(O6.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the label so the suspend function knows it is being resumed
        this.label |= Integer.MIN_VALUE;
        return b8.d_2.y0(this, null, null, false, false);
    }
}
