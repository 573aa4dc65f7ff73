/*
 * Builds a lookup from each FilterType ordinal to a case number: 1 for NONE, 2 for EXPONENTIAL and
 * 3 for BUTTERWORTH, with any other constant left at 0.
 */
package app.motion;

import com.galvotix.sensorkit.filter.FilterType;

public abstract class FilterTypeMapping {
    // Maps FilterType ordinals to switch case labels
    public static final int[] $SwitchMap$com$galvotix$sensorkit$filter$FilterType;

    static {
        int[] map = new int[FilterType.values().length];
        // Each entry is guarded by its own catch, so a constant missing from the runtime
        // FilterType leaves its slot at 0 instead of failing class initialization.
        try {
            map[FilterType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FilterType.EXPONENTIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FilterType.BUTTERWORTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galvotix$sensorkit$filter$FilterType = map;
    }
}
