/*
 * Continuation frame for ShareCardGenerator.renderShareCard. When resumed it keeps the incoming
 * result and calls renderShareCard again, passing itself so the call can continue.
 */
package app.export;

public final class FlowContinuation extends Q6.c_2 {
    public Object result;
    public int stateBits;
    public final ShareCardGenerator invoker;

    public FlowContinuation(ShareCardGenerator shareCardGenerator, Q6.c_2 continuation) {
        super(continuation);
        this.invoker = shareCardGenerator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed from this continuation.
        this.stateBits |= 0x80000000;
        return this.invoker.renderShareCard(null, this);
    }
}
