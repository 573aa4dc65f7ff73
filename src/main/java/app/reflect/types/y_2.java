/*
 * Builds the same kind of table as r_2, but with slots 0 and 1 swapped: slot 1 holds 1, slot 0
 * holds 2 and slot 2 holds 3.
 */
package app.reflect.types;

import kotlin.reflect.KVariance;

// Maps enum ordinals of KVariance to switch case indices.
public abstract class y_2 {
    public static final int[] $SwitchMap$h7$t_2;

    static {
        int[] mapping = new int[KVariance.values().length];
        // A NoSuchFieldError in any one try leaves that slot 0 and lets the other writes go ahead.
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$h7$t_2 = mapping;
    }
}
