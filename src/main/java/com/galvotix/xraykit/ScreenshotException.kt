/*
 * Signals that a screenshot could not be taken, with the reason as message.
 */
package com.galvotix.xraykit

internal class ScreenshotException(message: String) : RuntimeException(message)
