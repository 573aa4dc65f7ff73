/*
 * Bundles several screen fragments behind one invoke, each picked by kind and each driven by the
 * single stored callback. Kind 0 delegates to DefaultParentGate.dismissButton and kind 1 to
 * e6.f_2.c; kinds 2, 3 and 4 build content directly, and every other kind builds a container whose
 * navigation slot is a kind 4 instance sharing the same callback. Apart from kind 0, every branch
 * returns the shared z_2.a value.
 */
package com.galvotix.xraykit.ui;

import A8.n_2;

import H1.N_2;

import K6.z_2;

import P0.B_2;
import P0.C_2;
import P0.E4_2;
import P0.F4_2;
import P0.f0_2;
import P0.g0_2;
import P0.o4_2;
import P0.u_2;

import S0.o0_2;
import S0.r_2;
import S0.s_2;

import a7.p_2;

import g1.c_2;
import g1.h_2;
import g1.o_2;

import t0.t_2;
import t0.v_2;
import t0.z0_2;

public final class ReportScreenContent implements p_2 {
    public final a7.a_2 callback;
    public final int kind;

    // Always builds kind 1; the int argument is not used.
    public ReportScreenContent(int ignoredKind, a7.a_2 callback) {
        this.kind = 1;
        this.callback = callback;
    }

    /**
     * The byte marker is never read; it only gives this constructor a signature distinct from the
     * other one, and unlike that one it keeps whatever kind is passed.
     */
    public ReportScreenContent(a7.a_2 callback, int kind, byte marker) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a7.a_2 callback = this.callback;
        z_2 unit = z_2.a;
        boolean defaultCompose = false;
        switch (this.kind) {
            case 0:
                return DefaultParentGate.dismissButton(callback, (S0.m_2) obj, (Integer) obj2);
            // Ignores the incoming flags and always passes s_2.H(1) to e6.f_2.c; the getClass call
            // still throws if the second argument is null.
            case 1: {
                S0.m_2 composer = (S0.m_2) obj;
                ((Integer) obj2).getClass();
                e6.f_2.c(callback, composer, s_2.H(1));
                return unit;
            }
            case 2: {
                S0.m_2 composer2 = (S0.m_2) obj;
                int changed2 = (Integer) obj2;
                // Example: changed 2 gives 2 & 3 = 2, so shouldCompose is false and forceFlag 0;
                // changed 3 gives shouldCompose true and forceFlag 1. Only a true result from S
                // runs the body; otherwise V is called.
                boolean shouldCompose = (changed2 & 3) != 2 ? true : defaultCompose;
                int forceFlag = changed2 & 1;
                r_2 composerImpl = (r_2) composer2;
                if (composerImpl.S(forceFlag, shouldCompose)) {
                    o_2 modifier = o_2.a;
                    // Reused for the outer padding and for two of the vertical gaps, so changing
                    // it moves all three together.
                    float spacing = 24;
                    g1.r_2 paddedModifier = t0.b_2.y(modifier, spacing);
                    h_2 alignment = c_2.q0;
                    v_2 columnPolicy = t_2.a(t0.h_2.c, alignment, composerImpl, 48);
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    o0_2 localMap = composerImpl.l();
                    g1.r_2 materializedModifier = g1.a_2.d(composerImpl, paddedModifier);
                    G1.h_2.N.getClass();
                    G1.f_2 nodeFactory = G1.g_2.b;
                    composerImpl.d0();
                    // Reads the field S, not the method of the same name, to choose between k with
                    // the node factory and n0.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.n0();
                    }
                    // These five s_2 calls pass the column policy, local map, key hash and
                    // materialized modifier under separate G1.g_2 keys, after the node branch and
                    // before any child content.
                    s_2.E(composerImpl, G1.g_2.f, columnPolicy);
                    s_2.E(composerImpl, G1.g_2.e, localMap);
                    s_2.w(composerImpl, compositeKeyHash, G1.g_2.g);
                    s_2.A(composerImpl, G1.g_2.h);
                    s_2.E(composerImpl, G1.g_2.d, materializedModifier);
                    // Each visible string comes from its own n_2 entry, d for the title, c for the
                    // subtitle, b for the heading and a for the body, resolved through b8.l_2.R.
                    String title = b8.l_2.R((l8.v_2) n_2.d.getValue(), composerImpl);
                    long titleSize = z.c_2.D(24);
                    V1.v_2 titleWeight = V1.v_2.l0;
                    // accentColor also colours the button through C_2.a below, and secondaryColor
                    // serves both subtitle and body, so each change affects two places.
                    long accentColor = m6.a_2.g;
                    o4_2.c(title, null, accentColor, titleSize, titleWeight, null, 0L, null, new c2.k_2(3), 0L, 0, false, 0, 0, null, composerImpl, 1597824,
                            0, 261034);
                    t0.b_2.g(composerImpl, z0_2.e(modifier, 8));
                    String subtitle = b8.l_2.R((l8.v_2) n_2.c.getValue(), composerImpl);
                    long subtitleSize = z.c_2.D(14);
                    long secondaryColor = m6.a_2.n;
                    o4_2.c(subtitle, null, secondaryColor, subtitleSize, null, null, 0L, null, new c2.k_2(3), 0L, 0, false, 0, 0, null, composerImpl,
                            24960, 0, 261098);
                    t0.b_2.g(composerImpl, z0_2.e(modifier, spacing));
                    long emojiSize = z.c_2.D(48);
                    // This fixed literal is the only text without an n_2 lookup; it passes 16 as
                    // the fourth value to t0.b_2.C.
                    o4_2.c("\ud83d\udcf1", t0.b_2.C(modifier, 0.0F, 0.0F, 0.0F, 16, 7), 0L, emojiSize, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composerImpl, 24630, 0, 262124);
                    String heading = b8.l_2.R((l8.v_2) n_2.b.getValue(), composerImpl);
                    long headingSize = z.c_2.D(20);
                    V1.v_2 headingWeight = V1.v_2.k0;
                    o4_2.c(heading, null, m6.a_2.m, headingSize, headingWeight, null, 0L, null, new c2.k_2(3), 0L, 0, false, 0, 0, null, composerImpl,
                            1597824, 0, 261034);
                    t0.b_2.g(composerImpl, z0_2.e(modifier, 12));
                    String body = b8.l_2.R((l8.v_2) n_2.a.getValue(), composerImpl);
                    long bodySize = z.c_2.D(15);
                    long bodyLineHeight = z.c_2.D(22);
                    o4_2.c(body, null, secondaryColor, bodySize, null, null, 0L, null, new c2.k_2(3), bodyLineHeight, 0, false, 0, 0, null, composerImpl,
                            24960, 48, 259050);
                    t0.b_2.g(composerImpl, z0_2.e(modifier, spacing));
                    // Only the button's modifier carries the literal onboarding_next through
                    // N_2.s; the rest of the column uses the unmarked modifier.
                    g1.r_2 taggedModifier = N_2.s(modifier, "onboarding_next");
                    B_2 buttonColors = C_2.a(accentColor, 0L, 0L, 0L, composerImpl, 14);
                    a1.d_2 buttonContent = g6.m_2.e;
                    P0.v_2.b(this.callback, taggedModifier, false, null, buttonColors, null, null, null, buttonContent, composerImpl, 805306416, 492);
                    composerImpl.p(true);
                } else {
                    composerImpl.V();
                }
                return unit;
            }
            case 3: {
                S0.m_2 composer3 = (S0.m_2) obj;
                int changed3 = (Integer) obj2;
                boolean shouldCompose = (3 & changed3) != 2 ? true : defaultCompose;
                int forceFlag = changed3 & 1;
                r_2 composerImpl = (r_2) composer3;
                if (composerImpl.S(forceFlag, shouldCompose)) {
                    g1.r_2 paddedModifier = t0.b_2.z(o_2.a, 24, 4);
                    a1.d_2 buttonContent = i6.e_2.b;
                    // Same gate as kind 2; hands the callback to P0.v_2.n with a modifier from
                    // t0.b_2.z(o_2.a, 24, 4) and fixed content i6.e_2.b.
                    P0.v_2.n(this.callback, paddedModifier, false, null, null, null, buttonContent, composerImpl, 805306416, 508);
                } else {
                    composerImpl.V();
                }
                return unit;
            }
            case 4: {
                S0.m_2 composer4 = (S0.m_2) obj;
                int changed4 = (Integer) obj2;
                boolean shouldCompose = (changed4 & 3) != 2 ? true : defaultCompose;
                int forceFlag = changed4 & 1;
                r_2 composerImpl = (r_2) composer4;
                if (composerImpl.S(forceFlag, shouldCompose)) {
                    // Same gate again; the callback goes to P0.v_2.g with content o6.a_2.b and no
                    // modifier.
                    a1.d_2 buttonContent = o6.a_2.b;
                    P0.v_2.g(this.callback, null, false, null, null, buttonContent, composerImpl, 1572864, 62);
                } else {
                    composerImpl.V();
                }
                return unit;
            }
            default: {
                S0.m_2 composer5 = (S0.m_2) obj;
                int changed5 = (Integer) obj2;
                boolean shouldCompose = (3 & changed5) != 2;
                int forceFlag = 1 & changed5;
                r_2 composerImpl = (r_2) composer5;
                if (composerImpl.S(forceFlag, shouldCompose)) {
                    // The navigation slot wraps a new kind 4 object holding this instance's
                    // callback, so the slot hands that same callback to P0.v_2.g.
                    a1.d_2 navigationContent = a1.i_2.c(1213954789, new ReportScreenContent(callback, 4, (byte) 0), composerImpl);
                    float elevation = F4_2.a;
                    long containerColor = m6.a_2.b;
                    long contentColor = n1.s_2.h;
                    f0_2 colorScheme = (f0_2) composerImpl.j(g0_2.a);
                    E4_2 defaultColors = colorScheme.b0;
                    // colorScheme.b0 acts as a cache: the first call builds an E4_2 from six
                    // g0_2.d lookups and stores it, and later calls reuse it.
                    if (defaultColors == null) {
                        defaultColors = new E4_2(g0_2.d(colorScheme, R0.f_2.a), g0_2.d(colorScheme, R0.f_2.c), g0_2.d(colorScheme, R0.f_2.b),
                                g0_2.d(colorScheme, R0.f_2.e), g0_2.d(colorScheme, R0.f_2.f), g0_2.d(colorScheme, R0.f_2.d));
                        colorScheme.b0 = defaultColors;
                    }
                    // 16L marks an unspecified colour, which falls back to the defaults
                    long resolvedContainer = containerColor == 16L ? defaultColors.a : containerColor;
                    // Example: if contentColor equals 16L, the five content colours fall back to
                    // defaultColors b to f in order; any other value is used for all five, while
                    // the container resolves separately against a.
                    long scrolledColor = contentColor != 16L ? contentColor : defaultColors.b;
                    long navigationColor = contentColor != 16L ? contentColor : defaultColors.c;
                    long titleColor = contentColor != 16L ? contentColor : defaultColors.d;
                    long actionColor = contentColor != 16L ? contentColor : defaultColors.e;
                    long subtitleColor = contentColor == 16L ? defaultColors.f : contentColor;
                    u_2.b(null, navigationContent, null, 0.0F, null,
                            new E4_2(resolvedContainer, scrolledColor, navigationColor, titleColor, actionColor, subtitleColor), composerImpl, 390);
                } else {
                    composerImpl.V();
                }
                return unit;
            }
        }
    }
}
