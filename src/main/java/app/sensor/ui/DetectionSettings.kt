/*
 * Immutable bundle of shot-detection options plus a callback run when the shot message is
 * dismissed; it holds no logic.
 */
package app.sensor.ui

import app.detection.ShotDetectionSensitivity

class DetectionSettings(val shotDetectionSensitivity: ShotDetectionSensitivity, val flag: Boolean, val threshold: Float, val enabled: Boolean, val driftDirection: String, val count: Int, val label: String?, val onShotMessageDismissed: () -> Unit)
