/*
 * Data record that implements PhoneConnector, holds one CrosshairVisibility and prints it as
 * Supported(...).
 */
package app.feature.resolution

import app.camera.CrosshairVisibility

data class SupportedFeatures(
    val resolvedFeatureGroup: CrosshairVisibility,
) : PhoneConnector {
    override fun toString(): String = "Supported(resolvedFeatureGroup=$resolvedFeatureGroup)"
}
