/*
 * Represents a yaw angle in radians as one float, mirroring the other angle wrappers: static
 * *_impl methods handle raw floats and the instance methods forward to them.
 */
package com.galvotix.sensorkit.core;

public final class YawRadians {
    private final float value;
    public YawRadians(float value) {
        this.value = value;
    }

    public float getValue() { return value; }
    public static final YawRadians box_impl(float value) {
        return new YawRadians(value);
    }

    /**
     * Passes the value through unchanged, so an angle such as 7 radians stays 7 rather than being
     * wrapped into one turn.
     */
    public static float constructor_impl(float value) {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return equals_impl(this.value, other);
    }

    @Override
    public int hashCode() {
        return hashCode_impl(this.value);
    }

    @Override
    public String toString() {
        return toString_impl(this.value);
    }
    public static boolean equals_impl(float value, Object other) {
        if (!(other instanceof YawRadians)) {
            return false;
        }

        return Float.compare(value, ((YawRadians)other).unbox_impl()) == 0;
    }

    public static final boolean equals_impl0(float first, float second) {
        return Float.compare(first, second) == 0;
    }

    /**
     * The degree factor is 180/π: a yaw of π radians, about 3.1416, converts to about 180 degrees.
     */
    public static final float getDegrees_impl(float value) {
        return value * 57.295776F;
    }

    /**
     * Float.hashCode follows the same bit-level equality as Float.compare, so equal wrappers hash
     * alike.
     */
    public static int hashCode_impl(float value) {
        return Float.hashCode(value);
    }

    public static String toString_impl(float value) {
        return "YawRadians(value=" + value + ")";
    }

    public final float unbox_impl() {
        return this.value;
    }
}
