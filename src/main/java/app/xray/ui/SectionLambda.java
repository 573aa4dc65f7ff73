/*
 * Holds one a1.d_2 value and, depending on mode, hands it to one of seven composable paths, with
 * the composer taken from invoke's first argument. Modes 0, 1, 2, 4 and the default pass it to a
 * single function with fixed flags. Modes 3 and 5 read a bit field from the second argument and
 * decide whether to emit content. Mode 3 builds an I4 of text styles and passes the value to
 * h1_2.b.
 */
package app.xray.ui;

public final class SectionLambda implements a7.p_2 {
    // selects which composable this instance forwards to
    public final int mode;
    public final a1.d_2 modifier;

    public SectionLambda(a1.d_2 modifier, int changed) {
        this.mode = 0;
        float content = l_2.a;
        float calendar = l_2.a;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        a1.d_2 component = this.modifier;
        K6.z_2 unit = K6.z_2.a;
        switch (this.mode) {

            case 0: {
                S0.m_2 composer = (S0.m_2) first;
                int changedFlags = S0.s_2.H(439);
                float content = l_2.a;
                float calendar = l_2.a;
                l_2.b(component, composer, changedFlags);
                return unit;
            }

            case 1: {
                S0.m_2 composer2 = (S0.m_2) first;
                S2_2.a(component, composer2, S0.s_2.H(55));
                return unit;
            }

            case 2: {
                S0.m_2 composer5 = (S0.m_2) first;
                b4_2.c(component, composer5, S0.s_2.H(1));
                return unit;
            }

            case 3: {
                S0.m_2 composer7 = (S0.m_2) first;
                int rawBits = (Integer) second;
                // For rawBits 2 the result is false; for 0, 1 or 3 it is true. The low bit rawBits
                // & 1 is passed alongside this result to S.
                boolean shouldCompose = (rawBits & 3) != 2;
                S0.r_2 composerImpl = (S0.r_2) composer7;
                if (composerImpl.S(rawBits & 1, shouldCompose)) {
                    R1.P_2 headingStyle = m6.c_2.a;
                    R1.P_2 bodyStyle = m6.c_2.b;
                    R1.P_2 smallStyle = m6.c_2.c;
                    R1.P_2 captionStyle = m6.c_2.g;
                    // Each R1.P_2.a call starts from a base style with z.c_2.D of a number as its
                    // third argument: 20, 18 and 14 from headingStyle, 16 from bodyStyle, 12 from
                    // captionStyle and 10 from smallStyle. The base styles also appear in their
                    // own positions.
                    I4 i4 = new I4(m6.c_2.a(composerImpl), m6.c_2.d, m6.c_2.e, m6.c_2.a(composerImpl),
                            R1.P_2.a(headingStyle, 0L, z.c_2.D(20), null, null, 0L, 0L, null, 16777213), headingStyle,
                            R1.P_2.a(headingStyle, 0L, z.c_2.D(18), null, null, 0L, 0L, null, 16777213), headingStyle,
                            R1.P_2.a(headingStyle, 0L, z.c_2.D(14), null, null, 0L, 0L, null, 16777213),
                            R1.P_2.a(bodyStyle, 0L, z.c_2.D(16), null, null, 0L, 0L, null, 16777213), bodyStyle,
                            smallStyle, captionStyle,
                            R1.P_2.a(captionStyle, 0L, z.c_2.D(12), null, null, 0L, 0L, null, 16777213),
                            R1.P_2.a(smallStyle, 0L, z.c_2.D(10), null, null, 0L, 0L, null, 16777213));
                    h1_2.b(m6.b_2.a, m6.b_2.b, i4, this.modifier, composerImpl, 54, 0);
                } else {
                    // When S returns false, V is called instead, so neither the I4 nor the h1_2.b
                    // call is made.
                    composerImpl.V();
                }
                return unit;
            }

            case 4: {
                S0.m_2 composer2 = (S0.m_2) first;
                m6.b_2.a(component, composer2, S0.s_2.H(7));
                return unit;
            }

            case 5: {
                S0.m_2 composer3 = (S0.m_2) first;
                int rawBits = (Integer) second;
                boolean shouldCompose = (rawBits & 3) != 2;
                S0.r_2 composerImpl = (S0.r_2) composer3;
                if (composerImpl.S(rawBits & 1, shouldCompose)) {
                    // Mode 5 invokes the held value itself with t0.Q_2.a, the composer and the
                    // fixed Integer 6.
                    component.invoke(t0.Q_2.a, composerImpl, Integer.valueOf(6));
                } else {
                    composerImpl.V();
                }
                return unit;
            }

            default: {
                S0.m_2 composer4 = (S0.m_2) first;
                w0.k_2.c(component, composer4, S0.s_2.H(7));
                return unit;
            }
        }
    }

    public SectionLambda(a1.d_2 modifier, int n, byte b) {
        this.mode = n;
        this.modifier = modifier;
    }

    /**
     * Here mode comes from the third argument; the second int is not stored.
     */
    public SectionLambda(a1.d_2 modifier, int state, int changed) {
        this.mode = changed;
        this.modifier = modifier;
    }
}
