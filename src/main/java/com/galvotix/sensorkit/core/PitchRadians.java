/*
 * Wraps a pitch angle in radians as a float value type. The static *_impl methods do the work on a
 * raw float and the instance methods delegate to them, so boxed and unboxed values share the same
 * equality, hash, text and degree conversion.
 */
package com.galvotix.sensorkit.core;

public final class PitchRadians {
    private final float value;
    public PitchRadians(float value) {
        this.value = value;
    }

    public float getValue() { return value; }
    public static final PitchRadians box_impl(float value) {
        return new PitchRadians(value);
    }

    /**
     * Returns the float unchanged; no range check or normalization is applied.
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
        if (!(other instanceof PitchRadians)) {
            return false;
        }

        // Float.compare makes NaN equal to itself and keeps 0.0 and -0.0 distinct, and
        // hashCode_impl agrees with this.
        return Float.compare(value, ((PitchRadians)other).unbox_impl()) == 0;
    }

    public static final boolean equals_impl0(float first, float second) {
        return Float.compare(first, second) == 0;
    }

    public static final float getDegrees_impl(float value) {
        return value * 57.295776F;
    }

    public static int hashCode_impl(float value) {
        return Float.hashCode(value);
    }

    public static String toString_impl(float value) {
        return "PitchRadians(value=" + value + ")";
    }

    public final float unbox_impl() {
        return this.value;
    }
}
