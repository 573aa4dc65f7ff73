/*
 * Switch lookup for SensorHealthState, indexed by ordinal(): GREEN maps to 1, YELLOW to 2, RED to
 * 3, and any other constant stays 0.
 */
package app.camera.session;

import com.galvotix.sensorkit.motion.SensorHealthState;

public abstract class SensorHealthStateMapping {
    public static final int[] $SwitchMap$com$galvotix$sensorkit$motion$SensorHealthState;

    static {
        int[] iArr = new int[SensorHealthState.values().length];
        // Each catch lets the table still build if that constant is absent at run time.
        try {
            iArr[SensorHealthState.GREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SensorHealthState.YELLOW.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[SensorHealthState.RED.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$com$galvotix$sensorkit$motion$SensorHealthState = iArr;
    }
}
