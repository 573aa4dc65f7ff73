package util;

/**
 * R8-outlined StringBuilder helper: a prefix, a count and a suffix in one string.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static String format(String prefix, int count, String suffix) {
        return prefix + count + suffix;
    }
}
