/*
 * Compose content lambda that shows three stat items for a session. They are the baseline average,
 * the value under pressure, each followed by the unit, and the stress ratio followed by "x". Only
 * the ratio gets a color, picked from thresholds.
 */
package app.training3;

import K6.z_2;

import S0.m_2;
import S0.r_2;

import a7.p_2;

import app.color.TimerColors;

public final class BaselineStressContent implements p_2 {
    /**
     * Captured when the lambda is created and read on each invocation.
     */
    public final float $baseline;
    public final float $stressRatio;
    public final float $underPressure;
    public final String $unit;

    public BaselineStressContent(float baseline, String unit, float underPressure, float stressRatio) {
        this.$baseline = baseline;
        this.$unit = unit;
        this.$underPressure = underPressure;
        this.$stressRatio = stressRatio;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long color;
        m_2 composer = (m_2) obj;
        int changed = (Integer) obj2;
        r_2 composerImpl = (r_2) composer;
        if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
            String baselineText = SessionScreenKt.formatDecimals(this.$baseline, 2) + " " + this.$unit;
            SessionScreenKt.statItem("Baseline Avg", baselineText, 0L, 0L, composerImpl, 6, 12);
            String pressureText = SessionScreenKt.formatDecimals(this.$underPressure, 2) + " " + this.$unit;
            SessionScreenKt.statItem("Under Pressure", pressureText, 0L, 0L, composerImpl, 6, 12);
            float stressRatio = this.$stressRatio;
            // Thresholds: up to 1.1 is green and up to 1.5 is yellow, so 1.3 is yellow. Anything
            // higher is red, and so is NaN, because both comparisons with NaN are false.
            if (stressRatio <= 1.1f) {
                color = TimerColors.GREEN;
            } else if (stressRatio <= 1.5f) {
                color = TimerColors.YELLOW;
            } else {
                color = TimerColors.RED;
            }
            String ratioText = SessionScreenKt.formatDecimals(stressRatio, 2) + "x";
            // Unlike the two items above, this call passes the computed color in place of 0L, with
            // a different final flag argument.
            SessionScreenKt.statItem("Stress Ratio", ratioText, color, 0L, composerImpl, 6, 8);
        } else {
            composerImpl.V();
        }
        // The return is always z_2.a, whichever branch ran.
        return z_2.a;
    }
}
