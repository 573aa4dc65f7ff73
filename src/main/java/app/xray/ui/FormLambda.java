/*
 * Captures sixteen values for one call to j2_2.b. When invoked with a composer as its first
 * argument, it replays them in declaration order and ignores the second argument.
 */
package app.xray.ui;

public final class FormLambda implements a7.p_2 {
    public final a7.p_2 content;
    public final a1.d_2 title;
    public final a1.d_2 subtitle;
    public final a1.d_2 actions;
    public final a1.d_2 icons;
    public final a1.d_2 labels;
    public final a1.d_2 trailing;
    public final boolean enabled;
    public final k4_2 state;
    public final Q0.l0_2 config;
    public final a7.l_2 leading;
    public final a1.d_2 bottom;
    public final a1.d_2 top;
    public final t0.q0_2 colors;
    /**
     * First flag word; invoke sets its low bit with | 1 before passing it through S0.s_2.H.
     */
    public final int flags;
    /**
     * Second flag word; unlike flags, it goes through S0.s_2.H without its low bit being set.
     */
    public final int mask;

    public FormLambda(a7.p_2 content, a1.d_2 title, a1.d_2 subtitle, a1.d_2 actions, a1.d_2 icons, a1.d_2 labels, a1.d_2 trailing, boolean enabled, k4_2 state, Q0.l0_2 config, a7.l_2 leading, a1.d_2 bottom, a1.d_2 top, t0.q0_2 colors, int flags, int mask) {
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
        this.actions = actions;
        this.icons = icons;
        this.labels = labels;
        this.trailing = trailing;
        this.enabled = enabled;
        this.state = state;
        this.config = config;
        this.leading = leading;
        this.bottom = bottom;
        this.top = top;
        this.colors = colors;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        S0.m_2 composer = (S0.m_2) first;
        int changedFlags = S0.s_2.H(this.flags | 1);
        int changedMask = S0.s_2.H(this.mask);
        // The argument order must match j2_2.b's parameter list exactly: many neighbouring
        // parameters share the type a1.d_2, so a swap would still compile.
        j2_2.b(
            this.content,
            this.title,
            this.subtitle,
            this.actions,
            this.icons,
            this.labels,
            this.trailing,
            this.enabled,
            this.state,
            this.config,
            this.leading,
            this.bottom,
            this.top,
            this.colors,
            composer,
            changedFlags,
            changedMask
        );
        return K6.z_2.a;
    }
}
