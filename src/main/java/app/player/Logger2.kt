/*
 * Base for log sinks. isLoggable defaults to true, so a subclass that keeps it accepts every
 * message.
 */
package app.player

import co.touchlab.kermit.Severity

abstract class Logger2 {

    abstract fun log(severity: Severity, message: String, tag: String, e: Throwable? = null)

    open fun isLoggable(tag: String, severity: Severity): Boolean {
        return true
    }
}
