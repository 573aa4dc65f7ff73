/*
 * Holds a state callback, a modifier and an enabled flag, and redraws Group4Factory.actionButton
 * with them each time it is invoked with a composer.
 */
package app.levelbar;

public final class ModifierLambda implements a7.p_2 {
    public final boolean enabled;
    public final a7.a_2 state;
    public final g1.r_2 modifier;
    public final int mode;

    public ModifierLambda(final int flags, final int mode, final a7.a_2 state, final g1.r_2 modifier, final boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // mode 0 and every other value reach the same call.
        switch (mode) {
            case 0: {
                final S0.m_2 composer = (S0.m_2) o;
                // H(49) is passed first, ahead of composer, state, modifier and enabled.
                Group4Factory.actionButton(S0.s_2.H(49), composer, state, modifier, enabled);
                return K6.z_2.a;
            }
            default: {
                final S0.m_2 composer2 = (S0.m_2) o;
                Group4Factory.actionButton(S0.s_2.H(49), composer2, state, modifier, enabled);
                return K6.z_2.a;
            }
        }
}}
