/*
 * Builds hexadecimal lookup tables once, at class load. lowerHexPairs turns a byte into its two
 * lowercase hex characters packed in one int. hexNibbleLongs turns a character code below 256 into
 * its nibble value, accepting both letter cases and giving -1 otherwise.
 */
package app.codec;

public abstract class HexCodec {
    public static final long[] hexNibbleLongs;
    public static final int[] lowerHexPairs;

    static {
        // Each byte maps to its two hex characters packed as (high << 8) | low
        int[] pairs = new int[256];
        for (int i = 0; i < 256; i++) {
            // Example: byte 0xAB gives ('a' << 8) | 'b'. The high character sits in bits 8-15 and
            // the low one in bits 0-7.
            pairs[i] = ("0123456789abcdef".charAt((i >> 4) & 15) << 8) | "0123456789abcdef".charAt(i & 15);
        }
        lowerHexPairs = pairs;
        int[] upperPairs = new int[256];
        for (int i2 = 0; i2 < 256; i2++) {
            upperPairs[i2] = ("0123456789ABCDEF".charAt((i2 >> 4) & 15) << 8) | "0123456789ABCDEF".charAt(i2 & 15);
        }
        int[] hexNibbles = new int[256];
        // Every code starts at -1, so only the digits and letters written below count as hex.
        java.util.Arrays.fill(hexNibbles, -1);
        for (int i3 = 0; i3 < "0123456789abcdef".length(); i3++) {
            hexNibbles["0123456789abcdef".charAt(i3)] = i3;
        }
        for (int i4 = 0; i4 < "0123456789ABCDEF".length(); i4++) {
            hexNibbles["0123456789ABCDEF".charAt(i4)] = i4;
        }
        // Character code to nibble value, -1 for non-hex characters
        long[] hex = new long[256];
        java.util.Arrays.fill(hex, -1L);
        long i5 = 0;
        for (int i6 = 0; i6 < "0123456789abcdef".length(); i6++) {
            hex["0123456789abcdef".charAt(i6)] = i5;
            i5++;
        }
        // This counter restarts at 0, so 'A' through 'F' get 10 through 15, the same as the
        // lowercase letters.
        long validMask = 0;
        for (int i7 = 0; i7 < "0123456789ABCDEF".length(); i7++) {
            hex["0123456789ABCDEF".charAt(i7)] = validMask;
            validMask++;
        }
        hexNibbleLongs = hex;
    }
}
