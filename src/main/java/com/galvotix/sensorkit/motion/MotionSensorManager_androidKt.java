package com.galvotix.sensorkit.motion;

/**
 * Pure emit-decision functions.
 *
 * Sensor type codes match android.hardware.Sensor: 1 = accelerometer,
 * 10 = linear acceleration, 15 = game rotation vector.
 */
public final class MotionSensorManager_androidKt {
    /**
     * Fused designation wins when both flags are set. For example, (true, true) gives 10 and
     * (false, true) gives 15. Anything else falls back to 1.
     */
    public static final int designateEmitSensor(boolean isFusedDesignate, boolean isRawDesignate) {
        return isFusedDesignate ? 10 : isRawDesignate ? 15 : 1;
    }

    /**
     * @return `true` when this sensor should emit given the current designation.
     */
    public static final boolean emitDecision(int designation, boolean healthy, int rawDesignation) {
        if (designation == 1) return rawDesignation == 1 || healthy;
        if (designation == 10) {
            return rawDesignation == 10 && !healthy;
        }
        // Any designation other than 1, 10 or 15 never emits.
        return designation == 15 && rawDesignation == 15 && !healthy;
    }
}
