/*
 * Has no members; the private constructor keeps the class from being instantiated.
 */
package com.galvotix.sensorkit;

public final class SensorKitResourceIds {
    private SensorKitResourceIds() {}
}
