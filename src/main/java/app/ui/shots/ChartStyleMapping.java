/*
 * Builds a lookup array, indexed by ScaleMode ordinal, that turns each constant into a small case
 * number for switch statements elsewhere.
 */
package app.ui.shots;

import app.export.session.ScaleMode;

/** Switch table for {@link ScaleMode} constants. */
public abstract class ChartStyleMapping {
    public static final int[] $SwitchMap$app$export$session$ScaleMode;

    static {
        // Sized to the enum so any ordinal can index it; a slot that is never set stays 0.
        int[] is = new int[ScaleMode.values().length];
        // Each store has its own try, so a NoSuchFieldError leaves only that slot at 0; slots 2, 0
        // and 1 get 1, 2 and 3.
        try {
            ScaleMode scaleMode = ScaleMode.LINEAR;
            is[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ScaleMode scaleMode = ScaleMode.LINEAR;
            is[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ScaleMode scaleMode = ScaleMode.LINEAR;
            is[1] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$export$session$ScaleMode = is;
    }
}
