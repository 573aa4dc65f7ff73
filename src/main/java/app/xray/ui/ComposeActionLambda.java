/*
 * Bundles four captured objects and an int, and on invoke forwards them to one of six composable
 * functions chosen by mode. Each constructor fixes mode and fills the shared first to fourth slots
 * in its own order, so the casts in invoke must match the constructor used for that mode. Every
 * case casts invoke's first argument to the composer; only mode 3 reads the second argument, as an
 * Integer.
 */
package app.xray.ui;

import com.galvotix.xraykit.ui.ReportSheetKt;

import java.util.List;

public final class ComposeActionLambda implements a7.p_2 {
    // selects which composable this instance forwards to
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * For most modes this holds the caller's changed flags; the mode 3 constructor stores its
     * listState int here instead, and invoke hands it to renderReportList unchanged.
     */
    public final int changed;

    public ComposeActionLambda(y4_2 content, a1.d_2 title, D4_2 subtitle, a1.d_2 actions, int changed) {
        this.mode = 1;
        this.first = content;
        this.second = title;
        this.third = subtitle;
        this.fourth = actions;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {

            case 0: {
                S0.m_2 composer = (S0.m_2) first;
                // Mode 0 passes the slots in the order first, third, fourth, second, matching how
                // the onClick constructor filled them.
                int n = S0.s_2.H(this.changed | 1);
                l_2.d((a7.a_2) this.first, (g1.r_2) this.third, (h2.v_2) this.fourth, (a1.d_2) this.second, composer, n);
                return K6.z_2.a;
            }

            case 1: {
                S0.m_2 composer = (S0.m_2) first;
                int n = S0.s_2.H(this.changed | 1);
                Q0.k_2.a((y4_2) this.first, (a1.d_2) this.second, (D4_2) this.third, (a1.d_2) this.fourth, composer, n);
                return K6.z_2.a;
            }

            case 2: {
                S0.m_2 composer = (S0.m_2) first;
                int n = S0.s_2.H(this.changed) | 1;
                ((a1.d_2) this.second).e(this.first, this.third, this.fourth, composer, n);
                return K6.z_2.a;
            }

            case 3: {
                S0.m_2 composer = (S0.m_2) first;
                // Mode 3 returns whatever renderReportList returns instead of K6.z_2.a, and takes
                // its last argument from invoke's second argument rather than from changed.
                int intValue = (Integer) second;
                return ReportSheetKt.renderReportList((List) this.first, this.changed, (List) this.third, (S0.a0_2) this.fourth, (S0.a0_2) this.second, composer, intValue);
            }

            case 4: {
                S0.m_2 composer = (S0.m_2) first;
                int n = S0.s_2.H(this.changed | 1);
                g6.m_2.g((g6.g_2) this.fourth, (a7.q_2) this.second, (a7.a_2) this.first, (g1.r_2) this.third, composer, n);
                return K6.z_2.a;
            }

            default: {
                S0.m_2 composer = (S0.m_2) first;
                int n = S0.s_2.H(this.changed | 1);
                String str = (String) this.fourth;
                o0.z_2.b((s1.a_2) this.first, str, (g1.r_2) this.third, (E1.Z) this.second, composer, n);
                return K6.z_2.a;
            }
        }
    }

    /**
     * Mode 2 keeps the a1.d_2 target in second, and invoke calls its e method with first, third
     * and fourth.
     */
    public ComposeActionLambda(a1.d_2 second, Object first, Object third, Object fourth, int changed) {
        this.mode = 2;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    public ComposeActionLambda(a7.a_2 onClick, g1.r_2 modifier, h2.v_2 value, a1.d_2 content, int changed) {
        this.mode = 0;
        this.first = onClick;
        this.third = modifier;
        this.fourth = value;
        this.second = content;
        this.changed = changed;
    }

    public ComposeActionLambda(g6.g_2 modifier, a7.q_2 scale, a7.a_2 state, g1.r_2 contentPadding, int changed) {
        this.mode = 4;
        this.fourth = modifier;
        this.second = scale;
        this.first = state;
        this.third = contentPadding;
        this.changed = changed;
    }

    /**
     * Mode 3 stores listState in changed and scrollState in second, so the field names do not
     * describe what these slots hold.
     */
    public ComposeActionLambda(List report, int listState, List state, S0.a0_2 items, S0.a0_2 scrollState) {
        this.mode = 3;
        this.first = report;
        this.changed = listState;
        this.third = state;
        this.fourth = items;
        this.second = scrollState;
    }

    public ComposeActionLambda(s1.a_2 logo, String version, g1.r_2 contentPadding, E1.Z imageModifier, int changed) {
        this.mode = 5;
        this.first = logo;
        this.fourth = version;
        this.third = contentPadding;
        this.second = imageModifier;
        this.changed = changed;
    }
}
