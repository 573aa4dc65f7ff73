/*
 * Prints the severity, the tag in parentheses when it is not empty, and the message on one line to
 * standard output, e.g. "Warn: (Net) hi", then prints any throwable's stack trace.
 */
package app.player

import co.touchlab.kermit.Severity

class ConsoleLogger : Logger2() {

    override fun log(severity: Severity, message: String, tag: String, e: Throwable?) {
        val builder = StringBuilder()
        builder.append("$severity:")
        builder.append(" ")

        if (tag.isNotEmpty()) {
            builder.append("($tag)")
            builder.append(" ")
        }

        println(builder.append(message).toString())

        if (e != null) e.printStackTrace()
    }
}
