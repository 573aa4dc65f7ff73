/*
 * Data record that implements PhoneConnector and pairs a required-use-cases string with a
 * ThicknessPreset.
 */
package app.feature.resolution

import app.camera.features.ThicknessPreset

data class UseCaseMissing(
    val requiredUseCases: String,
    val featureRequiring: ThicknessPreset,
) : PhoneConnector
