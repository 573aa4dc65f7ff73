/*
 * Captures a bar style object with its colors, modifier, enabled flag, interaction source,
 * trailing and click lambdas and item size. When invoked with a composer, it forwards all of them
 * to barStyle.c along with two flag words.
 */
package app.xray.ui;

public final class ContentSlotLambda implements a7.p_2 {
    public final f3_2 barStyle;
    public final u3_2 barColors;
    public final g1.o_2 barModifier;
    public final boolean enabled;
    public final Y2_2 interactionSource;
    public final a7.p_2 trailing;
    public final a7.q_2 onClick;
    public final float itemWidth;
    public final float itemHeight;
    public final int changedFlags;
    public final int changedMask;

    public ContentSlotLambda(f3_2 barStyle, u3_2 colors, g1.o_2 modifier, boolean enabled, Y2_2 interactionSource, a7.p_2 trailing, a7.q_2 onClick, float width, float height, int flags, int mask) {
        this.barStyle = barStyle;
        this.barColors = colors;
        this.barModifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.trailing = trailing;
        this.onClick = onClick;
        this.itemWidth = width;
        this.itemHeight = height;
        this.changedFlags = flags;
        this.changedMask = mask;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        S0.m_2 composer = (S0.m_2) first;
        int n = S0.s_2.H(this.changedFlags | 1);
        // changedFlags has its low bit set with | 1 before going through S0.s_2.H, while
        // changedMask goes through unmodified, so the two words are not treated alike.
        int mask = S0.s_2.H(this.changedMask);
        this.barStyle.c(this.barColors, this.barModifier, this.enabled, this.interactionSource, this.trailing, this.onClick, this.itemWidth, this.itemHeight, composer, n, mask);
        return K6.z_2.a;
    }
}
