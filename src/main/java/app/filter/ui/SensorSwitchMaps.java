/*
 * Builds a table once, when the class loads, indexed by FilterType ordinal: EXPONENTIAL gives 1,
 * BUTTERWORTH 2 and NONE 3, and any other constant keeps 0.
 */
package app.filter.ui;

import com.galvotix.sensorkit.filter.FilterType;

import model.OrderType;
import model.OrderTypeCompanion;

// Ordinal lookup tables for switches over enum values.
public abstract class SensorSwitchMaps {
    public static final int[] $SwitchMap$com$galvotix$sensorkit$filter$FilterType;

    static {
        int[] filterTypeMap = new int[FilterType.values().length];
        // Each entry sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError that leaves only that slot at 0 while the rest are still filled.
        try {
            filterTypeMap[FilterType.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterTypeMap[FilterType.BUTTERWORTH.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            filterTypeMap[FilterType.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$com$galvotix$sensorkit$filter$FilterType = filterTypeMap;
        int[] orderTypeMap = new int[OrderType.values().length];
        try {
            orderTypeMap[0] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            OrderTypeCompanion companion = OrderType.Companion;
            orderTypeMap[1] = 2;
        } catch (NoSuchFieldError e5) {
        }
        try {
            OrderTypeCompanion companion = OrderType.Companion;
            orderTypeMap[2] = 3;
        } catch (NoSuchFieldError e6) {
        }
    }
}
