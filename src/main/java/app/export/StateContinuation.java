/*
 * Continuation frame for AudioFeedback.playLoop. It keeps a scope and a lock across suspension
 * points, and when resumed it calls playLoop again with itself to continue the loop.
 */
package app.export;

public final class StateContinuation extends Q6.c_2 {
    public n7.A_2 scope;
    public x7.c_2 lock;
    public Object result;
    public int stateBits;
    public final AudioFeedback this0;

    public StateContinuation(AudioFeedback audioFeedback, Q6.c_2 completion) {
        super(completion);
        this.this0 = audioFeedback;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Marks the call as resumed from this continuation.
        this.stateBits |= 0x80000000;
        return AudioFeedback.playLoop(this.this0, null, this);
    }
}
