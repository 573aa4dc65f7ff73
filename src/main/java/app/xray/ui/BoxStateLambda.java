/*
 * Holds a state object with a brush, alpha and color. When invoked with a composer, it passes them
 * to state.a with the fixed flags 3073 and ignores its second argument.
 */
package app.xray.ui;

public final class BoxStateLambda implements a7.p_2 {
    public final z0_2 state;
    public final g1.r_2 brush;
    public final float alpha;
    public final long color;

    public BoxStateLambda(z0_2 state, g1.r_2 brush, float alpha, long color, int changed) {
        this.state = state;
        this.brush = brush;
        this.alpha = alpha;
        this.color = color;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        S0.m_2 composer = (S0.m_2) first;
        int changedFlags = S0.s_2.H(3073);
        this.state.a(this.brush, this.alpha, this.color, composer, changedFlags);
        return K6.z_2.a;
    }
}
