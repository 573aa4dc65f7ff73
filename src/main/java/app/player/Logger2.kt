package app.player

import co.touchlab.kermit.Severity as LogLevel2

abstract class Logger2 {

    abstract fun log(severity: LogLevel2, message: String, tag: String, e: Throwable? = null)

    /**
     * Default accepts every tag and severity; subclasses may narrow this.
     */
    open fun isLoggable(tag: String, severity: LogLevel2): Boolean {
        return true
    }
}
