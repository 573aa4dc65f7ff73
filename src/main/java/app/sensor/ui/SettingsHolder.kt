package app.sensor.ui

import app.sensor.MountingContract
import com.dralavel.app.device.SerializableCalibrationResult
import com.galvotix.sensorkit.core.Quaternion
import kotlinx.serialization.json.Json

/**
 * What [ThresholdSaveHandler] reads a new mounting profile's baseline from: [baselineHolder] gives
 * Home's reference orientation, that of the calibration Home applies (stored by
 * CalibrationViewModel under "last_calibration_result"), or the identity while there is none.
 */
internal class SettingsHolder(settings: MountingContract) {
    val baselineHolder = BaselineHolder(settings)

    class BaselineHolder(private val settings: MountingContract) {
        fun getBaseline(): Quaternion = settings.getStoredValue("last_calibration_result")
            ?.let { Json { ignoreUnknownKeys = true }.decodeFromString(SerializableCalibrationResult.serializer(), it) }
            ?.toPlainResult()?.referenceQuaternion ?: Quaternion.IDENTITY
    }
}
