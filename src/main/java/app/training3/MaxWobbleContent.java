/*
 * Compose content lambda that shows Max Wobble and Time in Zone stat items, both at font size 16.
 * A missing maximum wobble shows a dash instead of a number.
 */
package app.training3;

import K6.z_2;

import S0.m_2;
import S0.r_2;

import a7.p_2;

public final class MaxWobbleContent implements p_2 {
    public final Float $maxWobble;
    public final float $timeInZone;
    public final boolean $useMetric;
    public final String $wobbleUnit;

    public MaxWobbleContent(Float maxWobble, boolean useMetric, String wobbleUnit, float timeInZone) {
        this.$maxWobble = maxWobble;
        this.$useMetric = useMetric;
        this.$wobbleUnit = wobbleUnit;
        this.$timeInZone = timeInZone;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String wobbleValue;
        String wobbleText;
        m_2 composer = (m_2) obj;
        int changed = (Integer) obj2;
        r_2 composerImpl = (r_2) composer;
        if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
            Float maxWobble = this.$maxWobble;
            // A null maximum means no value, shown as the em dash placeholder with no unit.
            if (maxWobble != null) {
                if (this.$useMetric) {
                    wobbleValue = SessionScreenKt.formatDecimals(maxWobble.floatValue(), 2);
                } else {
                    // In non-metric mode the value is scaled by 0.2909 before formatting, so 10
                    // becomes 2.909. The formatter receives 2 as its decimal count.
                    wobbleValue = SessionScreenKt.formatDecimals(maxWobble.floatValue() * 0.2909F, 2);
                }
                wobbleText = wobbleValue + " " + this.$wobbleUnit;
            } else {
                wobbleText = "—";
            }
            String maxWobbleText = wobbleText;
            long fontSize = z.c_2.D(16);
            // Time in zone goes to the formatter with 1 as its decimal count, followed by a
            // percent sign.
            String timeInZoneText = SessionScreenKt.formatDecimals(this.$timeInZone, 1) + "%";
            // Both items pass 0L for the color and the same flag values. The font-size value is
            // computed again inline for the second call.
            SessionScreenKt.statItem("Max Wobble", maxWobbleText, 0L, fontSize, composerImpl, 3078, 4);
            SessionScreenKt.statItem("Time in Zone", timeInZoneText, 0L, z.c_2.D(16), composerImpl, 3078, 4);
        } else {
            composerImpl.V();
        }
        return z_2.a;
    }
}
