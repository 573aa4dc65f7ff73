package com.galvotix.xraykit;

import K6.c_2;

import java.util.List;

import q7.c0_2;

/**
 * Parent-facing bug reporting surface: report categories, log capture and
 * snapshot, the pending report, and the trigger / submit flow.
 */
@c_2
public interface BugReportingService {
    /**
     * trigger and submit both return Object and take an O6.c_2 as their last argument.
     */
    Object trigger(O6.c_2 continuation);
    Object submit(String text, BugCategory category, O6.c_2 continuation);
    List<BugCategory> getCategories();
    List<LogEntry> snapshot();
    c0_2 getPendingReport();
    void log(LogLevel level, String tag, String message);
}
