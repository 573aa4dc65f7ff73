/*
 * Data record that implements PhoneConnector and carries a single SessionViewModel value.
 */
package app.feature.resolution

import app.camera.core.SessionViewModel

data class UnsupportedUseCase(
    val unsupportedUseCase: SessionViewModel,
) : PhoneConnector
