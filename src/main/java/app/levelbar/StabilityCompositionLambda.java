/*
 * Captures a scale range, a stability state, VisualFeedbackSettings, a g1.r_2 and flags, and on
 * each invoke forwards them with the composer to Group4Factory.stabilityIndicator.
 */
package app.levelbar;

import com.galvotix.sensorkit.analysis.StabilityState;

import crosshair.VisualFeedbackSettings;

public final class StabilityCompositionLambda implements a7.p_2 {
    public final float minScale;
    public final float maxScale;
    public final StabilityState stability;
    public final VisualFeedbackSettings sensorData;
    public final g1.r_2 handler;
    public final int flags;

    public StabilityCompositionLambda(
            final float minScale,
            final float maxScale,
            final StabilityState stability,
            final VisualFeedbackSettings sensorData,
            final g1.r_2 handler,
            final int flags) {
        super();

        this.minScale = minScale;
        this.maxScale = maxScale;
        this.stability = stability;
        this.sensorData = sensorData;
        this.handler = handler;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object o2) {

        // Only the first invoke argument is used, cast to S0.m_2.
        final S0.m_2 composer = (S0.m_2) o;

        // Or-ing in 1 sets the lowest bit before S0.s_2.H, so flags 6 becomes 7 while flags 7
        // stays 7.
        final int changedFlag =
                S0.s_2.H(this.flags | 1);

        // Values follow constructor order, with composer and changedFlag last.
        Group4Factory.stabilityIndicator(minScale,
                maxScale,
                stability,
                sensorData,
                handler,
                composer,
                changedFlag);

        return K6.z_2.a;
}}
