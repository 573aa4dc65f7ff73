/*
 * Packs two unrelated forwarding calls into one class, chosen by kind, which each constructor
 * fixes. Kind 0 forwards the stored callback, flags and a0_2 state to
 * DefaultParentGate.gateContent; kind 1 forwards the Koin instance and stored content to
 * KoinApplicationKt.r.
 */
package com.galvotix.xraykit.ui;

import S0.a0_2;

import a7.p_2;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.Koin;

public final class ParentGateBinding implements p_2 {
    /**
     * subject and payload hold different types depending on kind, so invoke casts them back to
     * match.
     */
    public final Object subject;
    public final int changed;
    public final int defaults;
    public final Object payload;
    public final int kind;

    public ParentGateBinding(Koin koin, p_2 content, int changed, int defaults) {
        this.kind = 1;
        this.subject = koin;
        this.payload = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ParentGateBinding(int changed, int defaults, a7.a_2 callback, a0_2 state) {
        this.kind = 0;
        this.subject = callback;
        this.changed = changed;
        this.defaults = defaults;
        this.payload = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 takes the Koin path; in both cases the second argument must be a
        // non-null Integer or unboxing throws.
        switch (this.kind) {
            case 0:
                S0.m_2 composer = (S0.m_2) obj;
                int force = ((Integer) obj2).intValue();
                a7.a_2 callback = (a7.a_2) this.subject;
                a0_2 state = (a0_2) this.payload;
                return DefaultParentGate.gateContent(callback, this.changed, this.defaults, state, composer, force);
            default:
                S0.m_2 composer2 = (S0.m_2) obj;
                int force2 = ((Integer) obj2).intValue();
                p_2 content = (p_2) this.payload;
                return KoinApplicationKt.r((Koin) this.subject, content, this.changed, this.defaults, composer2, force2);
        }
    }
}
