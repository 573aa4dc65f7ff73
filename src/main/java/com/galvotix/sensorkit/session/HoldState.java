package com.galvotix.sensorkit.session;

/**
 * Binary motion state: moving or held.
 */
public enum HoldState {
    MOVING,
    HELD
}
