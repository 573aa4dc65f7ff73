/*
 * Suspension frame for StabilityReadingCollector.processReading, which it re-enters with a null
 * first argument and itself, carrying timestampNs across the suspension.
 */
package app.camera.session;

public final class TimedContinuation extends Q6.c_2 {
    public int label;
    public final StabilityReadingCollector owner;
    public Object result;
    public long timestampNs;

    public TimedContinuation(StabilityReadingCollector stabilityReadingCollector, O6.c_2 continuation) {
        super(continuation);
        this.owner = stabilityReadingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.processReading(null, this);
    }
}
