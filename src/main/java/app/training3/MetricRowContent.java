/*
 * Content lambda that calls statItem again with the label, value, color and font value captured
 * when it was created. The captured changed flags get their lowest bit set and pass through s_2.H,
 * and the dirty flags are passed as they are. The Integer argument is unboxed but ignored.
 */
package app.training3;

import K6.z_2;

import S0.m_2;
import S0.s_2;

import a7.p_2;

public final class MetricRowContent implements p_2 {
    public final int $$changed;
    public final int $$dirty;
    public final long $color;
    public final long $fontFamily;
    public final String $label;
    public final String $value;

    /**
     * The long color and fontFamily are passed straight through to statItem's third and fourth
     * parameters.
     */
    public MetricRowContent(String label, String value, long color, long fontFamily, int changed, int dirty) {
        this.$label = label;
        this.$value = value;
        this.$color = color;
        this.$fontFamily = fontFamily;
        this.$$changed = changed;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).intValue();
        int changedFlags = s_2.H(this.$$changed | 1);
        SessionScreenKt.statItem(this.$label, this.$value, this.$color, this.$fontFamily, composer, changedFlags, this.$$dirty);
        return z_2.a;
    }
}
