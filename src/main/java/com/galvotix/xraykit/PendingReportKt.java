package com.galvotix.xraykit;

import java.util.Arrays;

public final class PendingReportKt {
    /**
     * Two nulls count as equal; one null never equals a non-null array.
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
