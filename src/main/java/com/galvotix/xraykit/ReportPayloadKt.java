package com.galvotix.xraykit;

import java.util.Arrays;

public final class ReportPayloadKt {
    /**
     * Null-aware content comparison: the same bytes, or both null, gives true.
     */
    static final boolean byteArrayEquals(byte[] left, byte[] right) {
        if (left == null && right == null) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }
        return Arrays.equals(left, right);
    }
}
