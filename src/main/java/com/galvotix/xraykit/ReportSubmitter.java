package com.galvotix.xraykit;

import O6.c_2;

/**
 * Submits a report payload.
 */
public interface ReportSubmitter {
    /**
     * Returns Object; this interface does not narrow the result type.
     */
    Object submit(ReportPayload reportPayload, c_2 continuation);
}
