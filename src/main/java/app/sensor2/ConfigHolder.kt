package app.sensor2

import app.training.CameraCapture

/**
 * Holds the settings only and has no behaviour of its own.
 */
class ConfigHolder(val settings: CameraCapture) {

    private companion object
}
