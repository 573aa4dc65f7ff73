/*
 * Builds a new mounting profile from the given id, rotation, optional calibration and name, stores
 * it by upsert, then clears the view model's saving flag.
 */
package app.export.session

import app.levelbar.CapturedThreshold
import app.training.MountingProfile
import com.galvotix.sensorkit.core.Quaternion

private class SaveNewProfileLambda(
    private val profileId: String,
    private val rotation: Quaternion,
    private val calibration: CapturedThreshold?,
    private val name: String?,
    private val viewModel: MountingProfileViewModel,
) {
    suspend operator fun invoke() {
        val profile =
            MountingProfile.create(
                profileId,
                rotation,
                calibration,
                name,
            )
        viewModel.repository.upsertProfile(profile.toEntity())
        // The flag is cleared only after the upsert returns; if the upsert throws, the flag stays
        // set.
        viewModel.savingState.value = false
    }
}

suspend fun saveNewProfile(profileId: String, rotation: Quaternion, calibration: CapturedThreshold?, name: String?, viewModel: MountingProfileViewModel) =
    SaveNewProfileLambda(profileId, rotation, calibration, name, viewModel)()
