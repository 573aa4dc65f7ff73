/*
 * Forwards a brush, two long offsets and three a1.d_2 values to v_2.l when mode is 0, or to v_2.m
 * otherwise, taking the first invoke argument as the composer. The constructor fixes the mode: the
 * one taking an id selects 0, and the other selects 1.
 */
package app.xray.ui;

public final class ScreenLambda implements a7.p_2 {
    // selects which composable this instance forwards to
    public final int mode;
    public final int id;
    public final g1.r_2 brush;
    public final long leftOffset;
    public final long topOffset;
    public final a1.d_2 startModifier;
    public final a1.d_2 endModifier;
    public final a1.d_2 bottomModifier;

    public ScreenLambda(int id, g1.r_2 brush, long leftOffset, long topOffset, a1.d_2 startModifier, a1.d_2 endModifier, a1.d_2 bottomModifier, int changed) {
        this.mode = 0;
        this.id = id;
        this.brush = brush;
        this.leftOffset = leftOffset;
        this.topOffset = topOffset;
        this.startModifier = startModifier;
        this.endModifier = endModifier;
        this.bottomModifier = bottomModifier;

    }

    public ScreenLambda(g1.r_2 brush, long leftOffset, long topOffset, a1.d_2 startModifier, a1.d_2 endModifier, a1.d_2 bottomModifier, int changed) {
        this.mode = 1;
        this.brush = brush;
        this.leftOffset = leftOffset;
        this.topOffset = topOffset;
        this.startModifier = startModifier;
        this.endModifier = endModifier;
        this.bottomModifier = bottomModifier;
        // In mode 1 the id field carries the changed flags; invoke sets their low bit and runs
        // them through S0.s_2.H.
        this.id = changed;

    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {

            case 0: {
                S0.m_2 composer = (S0.m_2) first;
                // Mode 0 uses the fixed flag value 1572913 rather than any value passed to the
                // constructor.
                int changedFlags = S0.s_2.H(1572913);
                v_2.l(this.id, this.brush, this.leftOffset, this.topOffset, this.startModifier, this.endModifier, this.bottomModifier, composer, changedFlags);
                return K6.z_2.a;
            }

            default: {
                S0.m_2 composer2 = (S0.m_2) first;
                v_2.m(this.brush, this.leftOffset, this.topOffset, this.startModifier, this.endModifier, this.bottomModifier, composer2, S0.s_2.H(this.id | 1));
                return K6.z_2.a;
            }

        }
    }
}
