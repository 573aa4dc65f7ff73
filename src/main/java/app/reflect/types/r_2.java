/*
 * Builds an int table sized by KVariance.values() that holds 1, 2 and 3 at slots 0, 1 and 2; any
 * slot past these keeps Java's default 0.
 */
package app.reflect.types;

import kotlin.reflect.KVariance;

// Maps enum ordinals of KVariance to switch case indices.
public abstract class r_2 {
    public static final int[] $SwitchMap$h7$t_2;

    static {
        int[] mapping = new int[KVariance.values().length];
        // Each write sits in its own try, so a NoSuchFieldError from the enum access skips only
        // that entry and leaves it 0.
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$h7$t_2 = mapping;
    }
}
