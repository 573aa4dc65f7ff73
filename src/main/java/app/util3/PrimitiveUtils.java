/*
 * Static helpers for several groups of work: range checks and narrowing for long values, a strict
 * decimal parser, debug-log gating, two composable renderers, and conversions between bytes, int
 * arrays, lists and trees. isLogEnabled depends on truncateTag and the shared mutable minLogLevel.
 * intsToList and toIntArray both special-case v5.b_2, and toIntArray reads its A, B and C fields.
 */
package app.util3;

import android.os.Build;
import android.util.Log;

import o0.F0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class PrimitiveUtils {
    public static boolean objectsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Saturates instead of wrapping: 3000000000L gives Integer.MAX_VALUE, where a plain cast would
     * give -1294967296.
     */
    public static int clampToInt(long value) {
        if (value > Integer.MAX_VALUE) return Integer.MAX_VALUE;
        if (value < Integer.MIN_VALUE) return Integer.MIN_VALUE;
        return (int) value;
    }

    /**
     * Zero passes; a negative value throws, e.g. "count (-1) must be >= 0".
     */
    public static void requireNonNegative(long value, String label) {
        if (value < 0L) {
            throw new IllegalArgumentException(label + " (" + value + ") must be >= 0");
        }
    }

    /**
     * The cast comes first, so lost bits show as inequality: 4294967296L casts to 0, and the
     * condition given to q1.e_2.d is false.
     */
    public static int toIntChecked(long value) {
        int result = (int) value;
        q1.e_2.d(result == value, "Out of range: %s", value);
        return result;
    }

    /**
     * Returns null instead of throwing for empty text, a lone "-", any non-digit, or a value
     * outside int range; null text throws NullPointerException. For "-42": '4' gives accum -4, '2'
     * gives -40 then -42, and the negative branch keeps -42.
     */
    public static Integer parseIntOrNull(String text) {
        Objects.requireNonNull(text);
        Long parsed = null;
        if (!text.isEmpty()) {
            boolean negative = text.charAt(0) == '-';
            int index = negative ? 1 : 0;
            if (index != text.length()) {
                char first = text.charAt(index++);
                // Chars at or above 0x80 get -1 without indexing the table, and only table results
                // 0 to 9 count as digits.
                int digit = first < '\u0080' ? v5.c_2.a[first] : -1;
                if (digit >= 0 && digit < 10) {
                    // Accumulate as a negative number so that Long.MIN_VALUE can be represented
                    long accum = -digit;
                    // An accum below this bound would pass Long.MIN_VALUE when multiplied by 10.
                    long cap = Long.MIN_VALUE / 10;
                    boolean failed = false;
                    while (index < text.length()) {
                        char c = text.charAt(index++);
                        int next = c < '\u0080' ? v5.c_2.a[c] : -1;
                        if (next < 0 || next >= 10 || accum < cap) {
                            failed = true;
                            break;
                        }
                        accum *= 10;
                        // Subtracting next overflows exactly when accum is below next +
                        // Long.MIN_VALUE.
                        if (accum < next + Long.MIN_VALUE) {
                            failed = true;
                            break;
                        }
                        accum -= next;
                    }
                    if (!failed) {
                        if (negative) {
                            parsed = accum;
                        } else if (accum != Long.MIN_VALUE) {
                            parsed = -accum;
                        }
                    }
                }
            }
        }
        // "2147483648" fits a long but fails this int check, while "-2147483648" returns
        // Integer.MIN_VALUE.
        return parsed != null && parsed.longValue() == parsed.intValue() ? Integer.valueOf(parsed.intValue()) : null;
    }

    public static boolean isLogEnabled(String tag) {
        String truncated = truncateTag(tag);
        // With minLogLevel at its default of Log.DEBUG this is always true; only a higher
        // minLogLevel hands the decision to Log.isLoggable.
        return minLogLevel <= Log.DEBUG || Log.isLoggable(truncated, Log.DEBUG);
    }

    public static int minLogLevel = Log.DEBUG;

    public static String truncateTag(String tag) {
        // On API 25 and below, Log.isLoggable throws for tags longer than 23 characters, so those
        // tags are cut to 23 there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && tag.length() > 23) {
            return tag.substring(0, 23);
        }
        return tag;
    }

    /**
     * If S returns false the body is skipped and the arguments are kept as given. If bit 0 of
     * $changed is set and B() is false, the caller's values are used. Otherwise previewState,
     * overlayThickness, previewShape and previewTypography take defaults, and previewClip is
     * forced to true whatever was passed. r0.g_2.a then gets true in its fourth slot, plus
     * overlayThickness and previewBorder.
     */
    public static final void renderPreview(g1.r_2 modifier, v0.t_2 previewState, t0.q0_2 previewPadding, t0.g_2 previewBorder, g1.h_2 overlayThickness, q0.m_2 previewShape, boolean previewClip, o0.u_2 previewTypography, a7.l_2 onImageClick, S0.m_2 composer, int $changed) {
        S0.r_2 $composer = (S0.r_2) composer;
        $composer.b0(53695811);
        int $dirty = $changed | ($composer.f(modifier) ? 4 : 2) | 0x2cb0c10 | ($composer.h(onImageClick) ? 536870912 : 268435456);
        v0.t_2 previewState2;
        g1.h_2 overlayThickness2;
        q0.m_2 previewShape2;
        o0.u_2 previewTypography2;
        if ($composer.S($dirty & 1, (0x12492493 & $dirty) != 306783378)) {
            $composer.X();
            int $dirty2;
            if (($changed & 1) != 0 && !$composer.B()) {
                $composer.V();
                $dirty2 = $dirty & 0xf1c7ff8f;
                previewState2 = previewState;
                overlayThickness2 = overlayThickness;
                previewShape2 = previewShape;
                previewTypography2 = previewTypography;
            } else {
                previewState2 = v0.v_2.a($composer);
                overlayThickness2 = g1.c_2.p0;
                previewShape2 = app.reflect.types.A_2.s($composer);
                previewTypography2 = F0_2.a($composer);
                $dirty2 = $dirty & 0xf1c7ff8f;
                previewClip = true;
            }
            $composer.q();
            r0.g_2.a(modifier, previewState2, previewPadding, true, previewShape2, previewClip, previewTypography2, overlayThickness2, previewBorder, null, null, onImageClick, $composer, $dirty2 & 0xe | 0x30186d80,
                    6 | $dirty2 >> 18 & 0x1c00, 6400);
        } else {
            $composer.V();
            previewState2 = previewState;
            overlayThickness2 = overlayThickness;
            previewShape2 = previewShape;
            previewTypography2 = previewTypography;
        }
        // On every path, a non-null t() result gets a v0.b_2 holding the resolved values and the
        // original $changed; the last argument is 0 here and 1 in renderOverlay.
        S0.t0_2 scopeUpdateScope = $composer.t();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.d = new v0.b_2(modifier, previewState2, previewPadding, previewBorder, overlayThickness2, previewShape2, previewClip, previewTypography2, onImageClick, $changed, 0);
        }
    }

    /**
     * Follows renderPreview's flow, but the defaults also cover previewPadding (zero on all four
     * sides) and overlayAlignment. r0.g_2.a gets false in its fourth slot, with overlayAlignment
     * and overlayStroke where renderPreview passes nulls.
     */
    public static final void renderOverlay(g1.r_2 modifier, v0.t_2 previewState, t0.q0_2 previewPadding, t0.d_2 overlayStroke, g1.i_2 overlayAlignment, q0.m_2 previewShape, boolean previewClip, o0.u_2 previewTypography, a7.l_2 onImageClick, S0.m_2 composer, int $changed) {
        S0.r_2 $composer = (S0.r_2) composer;
        $composer.b0(-1884325601);
        int $dirty = $changed | 0x2cb0d90 | ($composer.h(onImageClick) ? 536870912 : 268435456);
        v0.t_2 previewState2;
        t0.q0_2 previewPadding2;
        g1.i_2 overlayAlignment2;
        q0.m_2 previewShape2;
        o0.u_2 previewTypography2;
        if ($composer.S($dirty & 1, (0x12492493 & $dirty) != 306783378)) {
            $composer.X();
            int $dirty2;
            if (($changed & 1) != 0 && !$composer.B()) {
                $composer.V();
                $dirty2 = $dirty & 0xf1c7ff8f;
                previewState2 = previewState;
                previewPadding2 = previewPadding;
                overlayAlignment2 = overlayAlignment;
                previewShape2 = previewShape;
                previewTypography2 = previewTypography;
            } else {
                previewState2 = v0.v_2.a($composer);
                previewPadding2 = new t0.q0_2(0.0f, 0.0f, 0.0f, 0.0f);
                overlayAlignment2 = g1.c_2.m0;
                previewShape2 = app.reflect.types.A_2.s($composer);
                previewTypography2 = F0_2.a($composer);
                $dirty2 = $dirty & 0xf1c7ff8f;
                previewClip = true;
            }
            $composer.q();
            r0.g_2.a(modifier, previewState2, previewPadding2, false, previewShape2, previewClip, previewTypography2, null, null, overlayAlignment2, overlayStroke, onImageClick, $composer, 1600902,
                    0x1b0 | $dirty2 >> 18 & 0x1c00, 1792);
        } else {
            $composer.V();
            previewState2 = previewState;
            previewPadding2 = previewPadding;
            overlayAlignment2 = overlayAlignment;
            previewShape2 = previewShape;
            previewTypography2 = previewTypography;
        }
        S0.t0_2 scopeUpdateScope = $composer.t();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.d = new v0.b_2(modifier, previewState2, previewPadding2, overlayStroke, overlayAlignment2, previewShape2, previewClip, previewTypography2, onImageClick, $changed, 1);
        }
    }

    /**
     * Extra bytes beyond four are ignored. Bytes 1 to 3 are masked so a negative byte cannot
     * sign-extend over the higher bits; the 24-bit shift drops byte 0's extension. {1,2,3,4} gives
     * 16909060, and {(byte)0xFF,0,0,0} gives -16777216.
     */
    public static int readBigEndianInt(byte[] bytes) {
        if (bytes.length < 4) {
            throw new IllegalArgumentException(q2.a_2.i("array too small: %s < %s", Integer.valueOf(bytes.length), Integer.valueOf(4)));
        }
        return (bytes[0] << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8) | (bytes[3] & 255);
    }

    /**
     * An empty argument returns Collections.emptyList(), which rejects changes; others go to
     * v5.b_2 with start 0 and end array.length.
     */
    public static List intsToList(int... array) {
        if (array.length == 0) {
            return Collections.emptyList();
        }
        return new v5.b_2(0, array.length, array);
    }

    /**
     * Other collections are unboxed via Number.intValue, so a null element throws
     * NullPointerException, a non-Number throws ClassCastException, and an out-of-range Long is
     * truncated.
     */
    public static int[] toIntArray(Collection collection) {
        if (collection instanceof v5.b_2) {
            int[] ints = ((v5.b_2) collection).A;
            return Arrays.copyOfRange(ints, ((v5.b_2) collection).B, ((v5.b_2) collection).C);
        }
        Object[] boxedArray = collection.toArray();
        int len = boxedArray.length;
        int[] array = new int[len];
        for (int i = 0; i < len; i++) {
            array[i] = ((Number) Objects.requireNonNull(boxedArray[i])).intValue();
        }
        return array;
    }

    /**
     * Depth-first and in order: an F.q_2 recurses into each child, an M_2 adds its field a, and
     * any other node, null included, is wrapped in a new A_2.
     */
    public static void flattenInto(F.p_2 node, ArrayList acc) {
        if (node instanceof F.q_2) {
            Iterable<F.p_2> nodes = (ArrayList<F.p_2>) ((F.q_2) node).a;
            for (F.p_2 childNode : nodes) {
                flattenInto(childNode, acc);
            }
        } else if (node instanceof app.camera.compat.M_2) {
            acc.add(((app.camera.compat.M_2) node).a);
        } else {
            acc.add(new app.camera.compat.A_2(node));
        }
    }
}
