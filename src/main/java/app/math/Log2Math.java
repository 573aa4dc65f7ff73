/*
 * Computes the base-2 logarithm of a double, rounded to an int under a RoundingMode, with helpers
 * that test a double's mantissa bits. log2 takes the binary exponent as the floor result and
 * decides per mode whether to add one, using isPowerOfTwo to spot exact results. Subnormal input
 * is rescaled into the normal range and handled by one recursive call.
 */
package app.math;

import java.math.RoundingMode;

import compat.CompatUtilsKt;

public abstract class Log2Math {
    public static final int ZERO = 0;

    static {
        Math.log(2.0d);
    }

    public static boolean fitsInMantissa(double value) {
        // Tests whether the value is a whole number: 52 minus the mantissa's trailing zeros counts
        // the fraction bits in use, and that count must not exceed the exponent. Example: 6.0 is
        // 1.1b·2², which uses 1 fraction bit, and 1 ≤ 2, so true. 2.5 is 1.01b·2¹, which uses 2
        // fraction bits, and 2 > 1, so false.
        return CompatUtilsKt.isNormalValue(value) && (value == 0.0d || 52 - Long.numberOfTrailingZeros(CompatUtilsKt.getMantissaBits(value)) <= Math.getExponent(value));
    }

    public static boolean isPowerOfTwo(double value) {
        boolean result = false;
        if (value > 0.0d && CompatUtilsKt.isNormalValue(value)) {
            long mantissaBits = CompatUtilsKt.getMantissaBits(value);
            // Zero or one set bit counts as a power of two. For example, 8.0 gives true and 6.0
            // gives false.
            if ((mantissaBits & (mantissaBits - 1)) == 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Rounded log2 by mode. Throws IllegalArgumentException for zero, negative or NaN input and
     * for input failing isNormalValue, and ArithmeticException under UNNECESSARY unless value is an exact
     * power of two.
     */
    public static int log2(double value, RoundingMode mode) {
        boolean roundUp = false;
        // Written as a negated conjunction so that NaN, whose comparisons are all false, is
        // rejected too.
        if (!(value > 0.0d && CompatUtilsKt.isNormalValue(value))) {
            throw new IllegalArgumentException("x must be positive and finite");
        }
        int exponent = Math.getExponent(value);
        // An exponent of -1022 or more means a normal double, whose exponent is the floor of log2.
        if (Math.getExponent(value) >= -1022) {
            boolean powerOfTwo;
            switch (mode) {
                case UNNECESSARY:
                    if (!isPowerOfTwo(value)) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    break;
                // The floor is the exponent itself; for example, 6.0 gives 2.
                case FLOOR:
                    break;
                // For example, 6.0 gives 3, while 8.0 stays at 3 because it is exact.
                case CEILING:
                    roundUp = !isPowerOfTwo(value);
                    break;
                // Toward zero: a negative log rounds up unless exact. For example, 0.3 has
                // exponent -2 and log2 ≈ -1.74, giving -1.
                case DOWN:
                    if (exponent < 0) {
                        roundUp = true;
                    }
                    powerOfTwo = isPowerOfTwo(value);
                    roundUp &= !powerOfTwo;
                    break;
                // Away from zero: a positive log rounds up unless exact, so 6.0 gives 3. A
                // negative log keeps the exponent, so 0.3 gives -2.
                case UP:
                    if (exponent >= 0) {
                        roundUp = true;
                    }
                    powerOfTwo = isPowerOfTwo(value);
                    roundUp &= !powerOfTwo;
                    break;
                case HALF_EVEN:
                case HALF_UP:
                case HALF_DOWN:
                    {
                        // Significand scaled into [1, 2); compare its square against 2 to pick the nearer power.
                        double significand = Double.longBitsToDouble(Double.doubleToRawLongBits(value)
                                & 0xfffffffffffffL | 0x3ff0000000000000L);
                        // A significand squared above 2 means the significand exceeds √2, so the
                        // fractional part of log2 passes 0.5. For example, 6.0 has significand
                        // 1.5, and 2.25 > 2, so log2(6) ≈ 2.585 rounds to 3. All three half modes
                        // share this single test.
                        if (significand * significand > 2.0d) {
                            roundUp = true;
                        }
                        break;
                    }
                default:
                    throw new AssertionError();
            }
            return roundUp ? exponent + 1 : exponent;
        }
        // Subnormal input: scale by 2^52 into the normal range and correct the exponent.
        return log2(value * 4.503599627370496E15, mode) - 52;
    }

}
