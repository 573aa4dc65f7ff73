/*
 * Writes log calls to Android's Log, but only ordinal 5 (Assert in Kermit's Severity order)
 * reaches it, through Log.wtf, with the throwable attached when one is given. If that call throws
 * an exception, the same message goes to a ConsoleLogger instead.
 */
package app.player

import co.touchlab.kermit.DefaultFormatter
import co.touchlab.kermit.MessageStringFormatter
import co.touchlab.kermit.Severity
import android.util.Log

class AndroidLogger : Logger2() {
    val platform: MessageStringFormatter = DefaultFormatter

    val fallback: ConsoleLogger = ConsoleLogger()

    override fun log(severity: Severity, message: String, tag: String, e: Throwable?) {
        platform.javaClass
        try {
            if (e == null) {
                when (severity.ordinal) {
                    // Lower severities are not written to the platform log.
                    0, 1, 2, 3, 4 -> {}
                    5 -> Log.wtf(tag, message)
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                when (severity.ordinal) {
                    0, 1, 2, 3, 4 -> {}
                    5 -> Log.wtf(tag, message, e)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        } catch (e1: Exception) {
            // The caller's throwable e is passed on, not the caught e1, so the console shows the
            // caller's stack trace.
            fallback.log(severity, message, tag, e)
        }
    }
}
