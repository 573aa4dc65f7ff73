package com.galvotix.sensorkit.core;

/**
 * ScreenOrientation - Screen rotation/orientation for sensor axis remapping.
 */
public enum ScreenOrientation {
    /**
     * ordinal() follows declaration order, which runs 0, 90, 180, 270 by name.
     */
    PORTRAIT_0,
    LANDSCAPE_90,
    PORTRAIT_180,
    LANDSCAPE_270
}
