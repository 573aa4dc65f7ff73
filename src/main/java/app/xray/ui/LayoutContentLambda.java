/*
 * Captures the arguments for one call to l_2.a, including four long padding values, and replays
 * them with a composer when invoked; the second invoke argument is not read.
 */
package app.xray.ui;

public final class LayoutContentLambda implements a7.p_2 {
    public final a1.d_2 modifier;
    public final g1.o_2 style;
    public final a7.p_2 content;
    public final a1.d_2 footer;
    public final n1.S_2 shape;
    public final long spacing;
    public final float width;
    public final long paddingStart;
    public final long paddingEnd;
    public final long paddingTop;
    public final long paddingBottom;

    public LayoutContentLambda(a1.d_2 modifier, g1.o_2 style, a7.p_2 content, a1.d_2 footer, n1.S_2 shape, long spacing, float width, long paddingStart, long paddingEnd, long paddingTop, long paddingBottom, int changed) {
        this.modifier = modifier;
        this.style = style;
        this.content = content;
        this.footer = footer;
        this.shape = shape;
        this.spacing = spacing;
        this.width = width;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        S0.m_2 composer = (S0.m_2) first;
        // The flags passed on are the fixed value 7 run through S0.s_2.H. The constructor's
        // changed argument is not stored, so it has no effect on this call.
        int changedFlags = S0.s_2.H(7);
        l_2.a(this.modifier, this.style, this.content, this.footer, this.shape, this.spacing, this.width, this.paddingStart, this.paddingEnd, this.paddingTop, this.paddingBottom, composer, changedFlags);
        return K6.z_2.a;
    }
}
