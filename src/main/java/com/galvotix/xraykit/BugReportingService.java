package com.galvotix.xraykit;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Parent-facing bug reporting surface: report categories, log capture and
 * snapshot, the pending report, and the trigger / submit flow.
 */
public interface BugReportingService {
    /**
     * trigger and submit both return Object and take a Continuation as their last argument.
     */
    Object trigger(kotlin.coroutines.Continuation continuation);
    Object submit(String text, BugCategory category, kotlin.coroutines.Continuation continuation);
    List<BugCategory> getCategories();
    List<LogEntry> snapshot();
    StateFlow getPendingReport();
    void log(LogLevel level, String tag, String message);
}
