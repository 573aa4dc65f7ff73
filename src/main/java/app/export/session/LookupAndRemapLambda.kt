package app.export.session

import app.training.MountingProfile
import com.galvotix.sensorkit.core.ScreenOrientation
import com.galvotix.sensorkit.core.remapToScreen
import com.galvotix.sensorkit.motion.FusedMotionData

/**
 * kind 0 looks up a profile by id; any other value remaps motion data. The casts are unchecked, so
 * wrong argument types throw.
 */
private class LookupAndRemapLambda(private val kind: Int) {
    suspend operator fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (kind) {
            // Finds the profile whose id matches the given id.
            0 -> {
                // Null when the list is empty or no id matches.
                @Suppress("UNCHECKED_CAST")
                (p1 as List<MountingProfile>).firstOrNull { it.id == (p2 as String) }
            }

            // Remaps the motion data to the current screen orientation.
            else -> {
                (p1 as FusedMotionData).remapToScreen(p2 as ScreenOrientation)
            }
        }
}
