/*
 * Content lambda that calls sectionCard again with the label, selection state and modifier
 * captured when it was created. Before passing them on, it sets the lowest bit of the captured
 * changed flags and runs them through s_2.H. The Integer it is given is unboxed and not used.
 */
package app.training3;

import K6.z_2;

import S0.m_2;
import S0.s_2;

import a7.p_2;

import a1.d_2;

/**
 * All fields are final captures, so each invocation renders the same card.
 */
public final class LabeledContent implements p_2 {
    public final int $$changed;
    public final String $label;
    public final boolean $selected;
    public final int $$dirty;
    public final d_2 $modifier;

    public LabeledContent(String label, boolean selected, d_2 modifier, int changed, int dirty) {
        this.$label = label;
        this.$selected = selected;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).intValue();
        int changedFlags = s_2.H(this.$$changed | 1);
        SessionScreenKt.sectionCard(this.$label, this.$selected, this.$modifier, composer, changedFlags, this.$$dirty);
        return z_2.a;
    }
}
