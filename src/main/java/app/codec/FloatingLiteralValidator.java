/*
 * Checks whether a string is a floating-point literal without parsing its value. The scan first
 * trims characters at or below space from both ends and takes one optional sign. It then reads
 * either a hexadecimal mantissa, which must have a binary exponent, or a decimal mantissa, which
 * may instead be exactly NaN or Infinity. Whatever the branch, shared code checks the optional
 * exponent and at most one trailing f or d. A null string throws NullPointerException at
 * str.length().
 */
package app.codec;

public abstract class FloatingLiteralValidator {
    // Checks whether the string, ignoring surrounding whitespace and control characters, is a
    // floating-point literal: decimal, hexadecimal with a binary exponent, NaN or Infinity.
    public static final boolean isParsableFloat(String str) {
        int length = str.length();
        int end = length - 1;
        int start;
        // Skips leading characters at or below space. If the string is empty or all such
        // characters, start passes end and the result is false.
        for (start = 0; start <= end && str.charAt(start) <= ' '; start++) {}
        if (start > end) {
            return false;
        }
        // Trims trailing characters the same way. Characters inside the literal are not skipped,
        // so "1 2" fails later.
        for (; end > start && str.charAt(end) <= ' '; end--) {}
        if (str.charAt(start) == '+' || str.charAt(start) == '-') {
            start++;
        }
        if (start > end) {
            return false;
        }
        boolean hex;
        if (str.charAt(start) == '0') {
            int next = start + 1;
            if (next > end) {
                // A lone zero, with or without a sign, such as "-0", is complete.
                return true;
            }
            // OR-ing with 0x20 lowercases an ASCII letter, so both "0x" and "0X" take the
            // hexadecimal branch.
            if ((str.charAt(next) | 0x20) == 'x') {
                start += 2;
                int pos;
                for (pos = start; pos <= end; pos++) {
                    char c = str.charAt(pos);
                    // Subtracting and masking to 16 bits makes characters below '0' wrap to large
                    // values, so one unsigned comparison tests 0-9 and a second tests a-f after
                    // lowercasing. The loop stops at the first non-hex character.
                    if ((c - '0' & 0xffff) >= 10 && ((c | 0x20) - 'a' & 0xffff) >= 6) {
                        break;
                    }
                }
                boolean hasIntegerDigits = start != pos;
                if (pos <= end) {
                    boolean hasFractionDigits;
                    if (str.charAt(pos) == '.') {
                        pos++;
                        for (start = pos; start <= end; start++) {
                            char c = str.charAt(start);
                            if ((c - '0' & 0xffff) >= 10 && ((c | 0x20) - 'a' & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFractionDigits = pos != start;
                    } else {
                        start = pos;
                        hasFractionDigits = false;
                    }
                    // A mantissa with no digits on either side of the point, as in "0x.p1", is
                    // rejected.
                    if (!hasIntegerDigits && !hasFractionDigits) {
                        start = -1;
                    }
                } else {
                    // A hexadecimal literal needs a binary exponent
                    start = -1;
                }
                // Example "0x1.8p3": the integer digit is "1" and the fraction is "8", so start
                // stops on 'p' and the exponent check below runs. "0x1.8" ends here with start
                // past end and fails.
                if (start == -1 || start > end) {
                    return false;
                }
                hex = true;
            } else {
                hex = false;
            }
        } else {
            hex = false;
        }
        if (!hex) {
            int pos;
            // Same digit run as the hex branch, limited to 0-9. A leading '0' that was not
            // followed by x is read here as an ordinary digit.
            for (pos = start; pos <= end && (str.charAt(pos) - '0' & 0xffff) < 10; pos++) {}
            boolean hasIntegerDigits = start != pos;
            if (pos > end) {
                start = pos;
            } else {
                boolean hasFractionDigits;
                if (str.charAt(pos) == '.') {
                    pos++;
                    for (start = pos; start <= end && (str.charAt(start) - '0' & 0xffff) < 10; start++) {}
                    hasFractionDigits = pos != start;
                } else {
                    start = pos;
                    hasFractionDigits = false;
                }
                // Example ".5" has only fraction digits and passes. "." has neither, so it must be
                // NaN or Infinity, which it cannot be.
                if (!hasIntegerDigits && !hasFractionDigits) {
                    // Without digits only NaN or Infinity may fill the rest
                    String special;
                    // The remaining length picks the candidate: three characters can only be NaN
                    // and eight can only be Infinity.
                    if (end == start + 2) {
                        special = "NaN";
                    } else if (end == start + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    // The length has been matched to the end, so a case-sensitive match exactly at
                    // start means the rest is the whole word. "nan" fails.
                    if (special == null || kotlin.text.StringsKt.indexOf(str, special, start, false) != start) {
                        start = -1;
                    } else {
                        start = end + 1;
                    }
                }
            }
            if (start == -1) {
                return false;
            }
            if (start > end) {
                return true;
            }
        }
        int exponentPos = start + 1;
        // The marker is lowercased, so 'e'/'E' is expected after a decimal mantissa and 'p'/'P'
        // after a hex one.
        int marker = str.charAt(start) | 0x20;
        if (marker != (hex ? 'p' : 'e')) {
            // Only a single trailing f or d suffix may follow a decimal literal
            return !hex && (marker == 'f' || marker == 'd') && exponentPos > end;
        }
        // A marker with nothing after it, as in "1e", is rejected.
        if (exponentPos > end) {
            return false;
        }
        // One sign may follow the marker, but it must be followed by something, so "1e+" fails.
        if (str.charAt(exponentPos) == '+' || str.charAt(exponentPos) == '-') {
            exponentPos = start + 2;
            if (exponentPos > end) {
                return false;
            }
        }
        int exponentDigitsStart = exponentPos;
        for (; exponentPos <= end && (str.charAt(exponentPos) - '0' & 0xffff) < 10; exponentPos++) {}
        // The exponent needs at least one digit, so "1e+f" fails.
        if (exponentPos == exponentDigitsStart) {
            return false;
        }
        if (exponentPos > end) {
            return true;
        }
        // Exactly one f or d may follow the exponent digits, so "1e5f" passes and "1e5ff" fails.
        if (exponentPos == end) {
            int suffix = str.charAt(exponentPos) | 0x20;
            return suffix == 'f' || suffix == 'd';
        }
        return false;
    }
}
