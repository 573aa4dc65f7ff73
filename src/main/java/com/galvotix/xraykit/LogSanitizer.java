package com.galvotix.xraykit;

/**
 * Cleans a log message before it is kept or sent.
 */
public interface LogSanitizer {
    /**
     * Java strings are immutable, so callers must use the return value instead of the argument.
     */
    String sanitize(String message);
}
