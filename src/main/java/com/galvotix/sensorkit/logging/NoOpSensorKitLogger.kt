/*
 * Logger implementation whose warn call discards the message and does nothing.
 */
package com.galvotix.sensorkit.logging

object NoOpSensorKitLogger : SensorKitLogger {
    override fun warn(message: String) = Unit
}
