package app.hashing;

/**
 * Outlined step of a data class hashCode.
 */
public final class IntHashUtil {
    private IntHashUtil() {
    }

    /** One hashCode step: (acc + value) * multiplier. */
    public static int combine(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }
}
