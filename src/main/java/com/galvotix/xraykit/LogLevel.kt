package com.galvotix.xraykit

import kotlinx.serialization.Serializable

/** Log severity level. */
@Serializable
public enum class LogLevel {
    /** Debug-level log entries. */
    DEBUG,

    /** Informational log entries. */
    INFO,

    /** Warning-level log entries. */
    WARN,

    /** Error-level log entries. */
    ERROR,
}
