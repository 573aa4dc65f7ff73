/*
 * Fills switch tables once, when the class loads. The published field
 * $SwitchMap$model$StabilityConfig holds the table indexed by StabilityMode ordinal: GENERAL gives
 * 1, PRECISION 2, DYNAMIC 3 and STATISTICAL 4, and any other constant keeps 0.
 */
package app.filter.ui;

import com.galvotix.sensorkit.analysis.StabilityMode;

import model.StabilityConfig;
import model.StabilityConfigCompanion;
import model.StabilityType;
import model.StabilityTypeCompanion;

// Ordinal lookup tables for switches over enum values.
public abstract class StabilityModeSwitchMaps {
    public static final int[] $SwitchMap$model$StabilityConfig;

    static {
        int[] configMap = new int[StabilityConfig.values().length];
        // Each entry has its own try, so a NoSuchFieldError for one missing constant leaves only
        // that slot at 0.
        try {
            configMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            StabilityConfigCompanion companion = StabilityConfig.Companion;
            configMap[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            StabilityConfigCompanion companion = StabilityConfig.Companion;
            configMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            StabilityConfigCompanion companion = StabilityConfig.Companion;
            configMap[3] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            StabilityConfigCompanion companion = StabilityConfig.Companion;
            configMap[4] = 5;
        } catch (NoSuchFieldError e5) {
        }
        // Sized to the count of StabilityMode constants, so every ordinal has a slot even if it
        // gets no case number.
        int[] modeMap = new int[StabilityMode.values().length];
        try {
            modeMap[StabilityMode.GENERAL.ordinal()] = 1;
        } catch (NoSuchFieldError e6) {
        }
        try {
            modeMap[StabilityMode.PRECISION.ordinal()] = 2;
        } catch (NoSuchFieldError e7) {
        }
        try {
            modeMap[StabilityMode.DYNAMIC.ordinal()] = 3;
        } catch (NoSuchFieldError e8) {
        }
        try {
            modeMap[StabilityMode.STATISTICAL.ordinal()] = 4;
        } catch (NoSuchFieldError e9) {
        }
        // Publishes the mode table built just above.
        $SwitchMap$model$StabilityConfig = modeMap;
        int[] typeMap = new int[StabilityType.values().length];
        try {
            typeMap[0] = 1;
        } catch (NoSuchFieldError e10) {
        }
        try {
            StabilityTypeCompanion companion = StabilityType.Companion;
            typeMap[1] = 2;
        } catch (NoSuchFieldError e11) {
        }
        try {
            StabilityTypeCompanion companion = StabilityType.Companion;
            typeMap[2] = 3;
        } catch (NoSuchFieldError e12) {
        }
        try {
            StabilityTypeCompanion companion = StabilityType.Companion;
            typeMap[3] = 4;
        } catch (NoSuchFieldError e13) {
        }
    }
}
