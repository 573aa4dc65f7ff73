/*
 * Two-argument action whose kind picks how invoke uses its arguments and its three stored values.
 * Kinds 0 and 1, and the default, treat the arguments as an S0.m_2 composer and a boxed Integer.
 * They then call a ChartSections or TimerComponents method with payload, isEnabled, callback, the
 * composer and a value from S0.s_2.H. Kind 2 forwards everything to StringValuesKt.b and returns
 * that call's result instead of K6.z_2.a.
 */
package app.ui.shots;

import app.timer.ui.TimerComponents;

public final class ExportDispatchAction implements a7.p_2 {
    public final int kind;
    public final Object payload;
    public final boolean isEnabled;
    public final Object callback;

    /**
     * payload and callback are stored untyped and cast in invoke according to kind, so a
     * mismatched pair fails with ClassCastException only when invoked.
     */
    public ExportDispatchAction(Object payload, boolean isEnabled, Object callback, int flags, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.isEnabled = isEnabled;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // second must be a non-null Integer: it is cast and unboxed, though the number
                // itself is never used.
                S0.m_2 composer = (S0.m_2) first;
                ((Integer) second).intValue();
                int statsChanged = S0.s_2.H(385);
                ChartSections.TrainingSessionStats((com.dralavel.app.data.db.TrainingSessionEntity) this.payload, this.isEnabled, (g1.r_2) this.callback, composer, statsChanged);
                return K6.z_2.a;
            case 1:
                S0.m_2 composer2 = (S0.m_2) first;
                ((Integer) second).intValue();
                int optionChanged = S0.s_2.H(1);
                ChartSections.ScaleOption((String) this.payload, this.isEnabled, (a7.a_2) this.callback, composer2, optionChanged);
                return K6.z_2.a;
            case 2:
                // Here first must be a String and second a List; both are passed straight on after
                // isEnabled, payload and callback.
                return io.ktor.util.StringValuesKt.b(this.isEnabled, (io.ktor.util.StringValuesBuilder) this.payload, (a7.p_2) this.callback, (String) first, (java.util.List) second);
            default:
                S0.m_2 composer3 = (S0.m_2) first;
                ((Integer) second).intValue();
                int timerChanged = S0.s_2.H(1);
                TimerComponents.TimerDurationItem((app.timer.CountdownDuration) this.payload, this.isEnabled, (a7.a_2) this.callback, composer3, timerChanged);
                return K6.z_2.a;
        }
    }

    /**
     * Fixes kind at 2, the branch that reads payload as a StringValuesBuilder and callback as an
     * a7.p_2.
     */
    public ExportDispatchAction(boolean isEnabled, io.ktor.util.StringValuesBuilder stringValuesBuilder, a7.p_2 function) {
        this.kind = 2;
        this.isEnabled = isEnabled;
        this.payload = stringValuesBuilder;
        this.callback = function;
    }
}
